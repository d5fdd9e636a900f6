// Stand-in for the ad service: every ad is "shown" and "closed" at once on the main thread, and a
// feed ad is one plain view put into its container. No ad is fetched.
package com.relax.game.business.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.relax.game.business.data.BusinessAdData
import unnamed.AdShowListener

object BusinessAdLoader {
    val instance = this

    interface AdListener {
        fun onAdClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?)

        fun onAdError()

        fun onAdShow(ecpm: Int?)
    }

    fun showAd(activity: Activity, position: String, listener: AdListener) {
        ThreadUtils.runOnUiThread {
            listener.onAdShow(0)
            listener.onAdClose(0, false, 0, position)
        }
    }

    fun showAd(activity: Activity, adData: BusinessAdData, listener: AdShowListener) {
        ThreadUtils.runOnUiThread {
            listener.onAdShow(0)
            listener.setResult(adData.positionId, adData.type, true, adData.adProvider)
            listener.onAdClosed()
        }
    }

    fun showFeedAd(activity: Activity, container: ViewGroup, position: String) {
        ThreadUtils.runOnUiThread {
            container.removeAllViews()
            container.addView(TextView(activity).apply { text = "AD $position" })
        }
    }
}
