/*
 * inflate builds the layout detached and looks up its two image views once; getRoot hands the
 * LinearLayout root to whoever attaches it.
 */
package com.torrerix.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.torrerix.traffic.R;

/** View binding of res/layout/traffic_fragment_driver_otf.xml. */
public final class TrafficFragmentDriverOtfBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iv1;
    public final ImageView iv2;

    private TrafficFragmentDriverOtfBinding(LinearLayout rootView, ImageView iv1, ImageView iv2) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TrafficFragmentDriverOtfBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives an unattached view, so the caller, such as a
        // fragment's onCreateView, attaches it.
        View root = inflater.inflate(R.layout.traffic_fragment_driver_otf, null, false);
        // The cast expects the layout's root to be a LinearLayout; findViewById returns null for a
        // missing id, which would leave that field null.
        return new TrafficFragmentDriverOtfBinding((LinearLayout) root,
                root.findViewById(R.id.iv1), root.findViewById(R.id.iv2));
    }
}
