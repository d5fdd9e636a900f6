/*
 * Loads an image address into a view with Glide, tied to that view's lifecycle.
 */
package com.torrerix.component.util

import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {
    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
