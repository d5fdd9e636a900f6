package unnamed

/** The last scan's networks and connected network, and when the last scan started. */
class WifiCache private constructor() {
    private var wifiList: List<WifiItem> = emptyList()
    private var connectWifi: WifiItem? = null
    private var lastScanTime = 0L

    fun saveWifiList(list: List<WifiItem>) {
        // Copied so later changes to the caller's list do not alter the cache.
        wifiList = ArrayList(list)
    }

    fun cachedWifiList() = wifiList

    fun saveConnectWifi(wifi: WifiItem) {
        connectWifi = wifi
    }

    fun cachedConnectWifi() = connectWifi

    fun lastScanTime() = lastScanTime

    fun setLastScanTime(time: Long) {
        lastScanTime = time
    }

    companion object {
        val instance = WifiCache()
    }
}
