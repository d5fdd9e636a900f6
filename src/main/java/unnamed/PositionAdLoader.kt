package unnamed

import android.content.Context

class PositionAdLoader(context: Context) : BaseAdLoader(context) {
    override fun loadAd(position: String, autoShow: Boolean, ext: Boolean, callback: AdCallback) {
        super.loadAd(position, autoShow, ext, callback)
        // The request is chosen after the base call, so it replaces any request set there.
        setRequest(if (ext) ExtAdRequest(context, position, null, this) else StandardAdRequest(context, position, null, this))
        // Shows right away only when autoShow asks for it and a display exists; otherwise nothing is shown here.
        if (autoShow) display?.show()
    }
}
