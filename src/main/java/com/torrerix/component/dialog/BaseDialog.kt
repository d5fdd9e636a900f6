/*
 * A plain dialog base that declares the confirm and cancel callbacks its subclasses report to.
 */
package com.torrerix.component.dialog

import android.app.Dialog
import android.content.Context

open class BaseDialog(context: Context) : Dialog(context) {
    interface DialogListener {
        fun onConfirm()

        fun onCancel()
    }
}
