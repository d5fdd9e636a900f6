/*
 * A two-button dialog whose message names the practice's subject and its order or random mode,
 * taken from the two flags. Each button closes the dialog before reporting the choice to the
 * listener.
 */
package com.torrerix.traffic.dialog

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.traffic.R
import com.torrerix.traffic.data.DriverTypeExamViewData

/** Asks whether to continue the saved practice (confirm) or start it afresh (cancel). */
class DriverPracticeContinueDialog(
    context: Context,
    private val isRandom: Boolean,
    private val isSubjectOne: Boolean,
    val viewData: DriverTypeExamViewData,
    private val listener: DialogListener
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.traffic_dialog_practice_continue)
        // For example, with both flags false the message is filled with the subject-four and order
        // strings.
        val subject = context.getString(if (isSubjectOne) R.string.traffic_subject_one else R.string.traffic_subject_four)
        val mode = context.getString(if (isRandom) R.string.traffic_mode_random else R.string.traffic_mode_order)
        // requireViewById throws if the layout lacks the id, rather than returning null.
        requireViewById<TextView>(R.id.tv_message).text =
            context.getString(R.string.traffic_practice_continue_message, subject, mode)
        requireViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Dismissed before the listener runs, so a listener that opens another screen or
            // dialog does not leave this one showing.
            dismiss()
            listener.onConfirm()
        }
        requireViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
    }
}
