// Stand-in for the ad SDK's open listener: BusinessAdLoader sets the closed ad's result on it.
package unnamed

open class AdShowListener {
    private var adId: String? = null
    private var adType: Int? = null
    private var isRewarded: Boolean? = null
    private var adProvider: Int? = null

    internal fun setResult(adId: String?, adType: Int?, isRewarded: Boolean?, adProvider: Int?) {
        this.adId = adId
        this.adType = adType
        this.isRewarded = isRewarded
        this.adProvider = adProvider
    }

    open fun onAdShow(ecpm: Int?) {}

    open fun onAdFailed() {}

    open fun onAdClosed() {}

    fun adId() = adId

    fun adType() = adType

    fun isRewarded() = isRewarded

    fun adProvider() = adProvider

    fun isResultEmpty() = adId == null && adType == null && isRewarded == null && adProvider == null
}
