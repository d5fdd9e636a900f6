// Stand-in for the ad SDK's position loader: a request "loads" at once, leaving a display that
// tells the callback when it is shown. No ad is fetched.
package unnamed

import android.content.Context
import org.json.JSONObject

interface AdCallback {
    fun onAdLoaded(position: String)

    fun onAdShow(position: String)
}

abstract class AdRequest(val context: Context, val position: String, val extra: JSONObject?, val loader: BaseAdLoader)

class StandardAdRequest(context: Context, position: String, extra: JSONObject?, loader: BaseAdLoader) :
    AdRequest(context, position, extra, loader)

class ExtAdRequest(context: Context, position: String, extra: JSONObject?, loader: BaseAdLoader) :
    AdRequest(context, position, extra, loader)

class AdDisplay(val request: AdRequest, private val callback: AdCallback?) {
    fun show() {
        callback?.onAdShow(request.position)
    }
}

open class BaseAdLoader(val context: Context) {
    var display: AdDisplay? = null
        private set
    private var callback: AdCallback? = null

    open fun loadAd(position: String, autoShow: Boolean, ext: Boolean, callback: AdCallback) {
        this.callback = callback
    }

    fun setRequest(request: AdRequest) {
        display = AdDisplay(request, callback)
        callback?.onAdLoaded(request.position)
    }
}
