/*
 * Base view model for packet pages. It keeps the luck draw progress in LiveData, reports watched
 * videos to the business server, and owns at most one blocking loading dialog. showLoading
 * replaces any earlier dialog, and onAdComplete closes it once the completion ad is done.
 */
package com.ju.lang.web.page.viewmodel

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.relax.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.LuckDrawState
import unnamed.RequestCallback

open class TorreRixPacketBaseViewModel : ViewModel() {

    /** The luck draw's progress as the last draw left it. */
    val luckDrawProgressLiveData: MutableLiveData<LuckDrawState?> = MutableLiveData()

    private var loadingDialog: Dialog? = null

    /** Reports a watched video to the business server, then calls back whatever it answered. */
    fun reportWatchVideo(
        type: Int,
        adId: String?,
        adType: Int?,
        isRewarded: Boolean?,
        adProvider: Int?,
        callback: () -> Unit
    ) {
        // JSONObject.put with a null value removes the key, so null ad fields are absent from the
        // report.
        val params = JSONObject()
            .put("type", type)
            .put("adId", adId)
            .put("adType", adType)
            .put("isRewarded", isRewarded)
            .put("adProvider", adProvider)
        RequestNetData.request(JSONObject().put("watchVideo", params), object : RequestCallback {
            override fun callback(jsonObject: JSONObject) {
                // The answer is ignored: the callback fires whatever code the server sent.
                callback()
            }
        })
    }

    fun resetLuckDrawProgress(drawProgress: LuckDrawState?) {
        luckDrawProgressLiveData.value = drawProgress
    }

    fun showLoading(activity: Activity) {
        // Closing any earlier dialog first keeps only one dialog referenced, so dismissLoading
        // reaches the one on screen.
        dismissLoading()
        loadingDialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            // Back press cannot close it; only dismissLoading does.
            setCancelable(false)
            show()
        }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        // Clearing the reference drops the activity the dialog holds and makes a second call a
        // no-op.
        loadingDialog = null
    }

    /** The completion ad has closed: nothing is loading any more. */
    fun onAdComplete(activity: Activity) {
        dismissLoading()
    }
}
