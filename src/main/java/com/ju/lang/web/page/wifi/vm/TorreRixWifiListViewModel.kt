package com.ju.lang.web.page.wifi.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.relax.game.business.ad.BusinessAdLoader
import org.json.JSONObject
import unnamed.Analytics
import unnamed.StringDecoder
import unnamed.WifiCache
import unnamed.WifiItem
import kotlin.random.Random

class TorreRixWifiListViewModel  : ViewModel() {

    val scanWifiLiveData: MutableLiveData<List<WifiItem>> = MutableLiveData()

    @SuppressLint("StaticFieldLeak")
    private var mContext: Context? = null

    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager

    private var connectWifi: WifiItem? = null

    fun getConnectWifi() = connectWifi

    private val scanResultReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            val isUpdate = intent?.getBooleanExtra(StringDecoder.decrypt(""), false)
            if (isUpdate == true) {
                val wifiItemList = ArrayList<WifiItem>()
                wifiManager.scanResults?.forEach {
                    if (!it.SSID.isNullOrEmpty()) {
                        val ssid = it.SSID
                        val bssid = it.BSSID
                        val capabilities = it.capabilities
                        val level = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            wifiManager.calculateSignalLevel(it.level)
                        } else {
                            WifiManager.calculateSignalLevel(it.level, 4)
                        }

                        // skip networks already listed with the same SSID and capabilities
                        if (wifiItemList.find { it.ssid() == ssid && it.capabilities() == capabilities } == null) {
                            if (connectWifi != null) {
                                if (connectWifi!!.ssid().contains(ssid)) {
                                    wifiItemList.add(0, WifiItem(ssid, getRate(), bssid, capabilities.contains(StringDecoder.decrypt(""), true) || capabilities.contains(StringDecoder.decrypt(""), true), capabilities, level))
                                } else {
                                    wifiItemList.add(WifiItem(ssid, getRate(), bssid, capabilities.contains(StringDecoder.decrypt(""), true) || capabilities.contains(StringDecoder.decrypt(""), true), capabilities, level))
                                }
                            } else {
                                wifiItemList.add(WifiItem(ssid, getRate(), bssid, capabilities.contains(StringDecoder.decrypt(""), true) || capabilities.contains(StringDecoder.decrypt(""), true), capabilities, level))
                            }
                        }
                    }
                }
                WifiCache.instance.saveWifiList(wifiItemList)
                scanWifiLiveData.postValue(wifiItemList)
            }
        }
    }

    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Toast.makeText(mContext, StringDecoder.decrypt(""), Toast.LENGTH_LONG).show()
            trackNewUserRed(StringDecoder.decrypt(""))
            getDefaultConnectionInfo()

            val list = ArrayList<WifiItem>()
            scanWifiLiveData.value?.forEach {
                if (connectWifi != null && connectWifi!!.ssid().contains(it.ssid())) {
                    list.add(0, it)
                } else {
                    list.add(it)
                }
            }
            scanWifiLiveData.postValue(list)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            showConnectFailToast()
        }
    }

    private fun connectWIFIWithWEPPassword(wifiInfo: WifiItem, password: String) {
        val wifiConfiguration = WifiConfiguration()
        wifiConfiguration.SSID = "\"" + wifiInfo.ssid() + "\""
        wifiConfiguration.wepKeys[0] = "\"$password\""
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
        val networkId = wifiManager.addNetwork(wifiConfiguration)
        wifiManager.enableNetwork(networkId, true)
    }

    private fun connectWIFIWithWPAPassword(wifiInfo: WifiItem, password: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
                .setSsid(wifiInfo.ssid())
                .setBssid(MacAddress.fromString(wifiInfo.bssid()))
            if (wifiInfo.capabilities().contains(StringDecoder.decrypt(""), true)) {
                wifiNetworkSpecifier.setWpa3Passphrase(password)
            } else {
                wifiNetworkSpecifier.setWpa2Passphrase(password)
            }

            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiNetworkSpecifier.build())
                .build()
            runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
            connectivityManager.requestNetwork(networkRequest, networkCallback)
        } else {
            val wifiConfiguration = WifiConfiguration()
            wifiConfiguration.SSID = "\"" + wifiInfo.ssid() + "\""
            wifiConfiguration.preSharedKey = "\"$password\""
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
            wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
            val networkId = wifiManager.addNetwork(wifiConfiguration)
            wifiManager.enableNetwork(networkId, true)
        }
    }

    private fun connectWIFIWithoutPassword(wifiInfo: WifiItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
                .setSsid(wifiInfo.ssid())
                .setBssid(MacAddress.fromString(wifiInfo.bssid()))
                .build()

            val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build()
            runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
            connectivityManager.requestNetwork(networkRequest, networkCallback)
        } else {
            val wifiConfiguration = WifiConfiguration()
            wifiConfiguration.SSID = "\"" + wifiInfo.ssid() + "\""
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            val networkId = wifiManager.addNetwork(wifiConfiguration)
            wifiManager.enableNetwork(networkId, true)
        }
    }

    private fun getDefaultConnectionInfo() {
        val connectionInfo = wifiManager.connectionInfo
        if (connectionInfo != null) {
            val ssid = connectionInfo.ssid ?: ""
            val bssid = connectionInfo.bssid ?: ""
            connectWifi = WifiItem(ssid, getRate(), bssid, false, "", 1)
            WifiCache.instance.saveConnectWifi(connectWifi!!)
        }
    }

    private fun getRate() = (75..90).random()

    // 连接选中的wifi
    fun connectSelectedWIFIByPassword(wifiInfo: WifiItem, password: String) {
        if (wifiInfo.capabilities().contains(StringDecoder.decrypt(""), true)) {
            connectWIFIWithWPAPassword(wifiInfo, password)
        } else if (wifiInfo.capabilities().contains(StringDecoder.decrypt(""), true)) {
            connectWIFIWithWEPPassword(wifiInfo, password)
        } else {
            // 不需要密码
            connectWIFIWithoutPassword(wifiInfo)
        }
    }

    fun getDefaultWifiList() {
        val defWifiList = listOf(
            WifiItem(StringDecoder.decrypt(""), getRate(), "", true, "", -1),
            WifiItem(StringDecoder.decrypt(""), getRate(), "", true, "", -1),
            WifiItem(StringDecoder.decrypt(""), getRate(), "", true, "", -1),
            WifiItem(StringDecoder.decrypt(""), getRate(), "", true, "", -1),
            WifiItem(StringDecoder.decrypt(""), getRate(), "", true, "", -1),
            WifiItem(StringDecoder.decrypt(""), getRate(), "", true, "", -1),
            WifiItem(StringDecoder.decrypt(""), getRate(), "", true, "", -1)
        )
        val index = Random.nextInt(0, defWifiList.size)
        val next = if (index >= defWifiList.size - 1) index - 1 else index + 1
        scanWifiLiveData.postValue(mutableListOf(defWifiList[index], defWifiList[next]))
    }

    fun init(context: Context) {
        mContext = context
        wifiManager = context.applicationContext.getSystemService(StringDecoder.decrypt("")) as WifiManager
        connectivityManager = context.getSystemService(StringDecoder.decrypt("")) as ConnectivityManager

        context.registerReceiver(scanResultReceiver, IntentFilter().apply {
            addAction(StringDecoder.decrypt(""))
        })
    }

    override fun onCleared() {
        super.onCleared()
        mContext?.unregisterReceiver(scanResultReceiver)
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playAd(activity: Activity, callback: () -> Unit) {
        BusinessAdLoader.instance.showAd(activity, StringDecoder.decrypt(""), object: BusinessAdLoader.AdListener {
            override fun onAdClose(ecpm: Int?, sameResource: Boolean?, adType: Int?, adPlaform: String?) {
                callback()
            }

            override fun onAdError() {
                callback()
            }

            override fun onAdShow(ecpm: Int?) {
                trackNewUserRed(StringDecoder.decrypt(""))
            }

        })
    }

    fun scanWifi() {
        if (wifiManager.isWifiEnabled) {
            // rescan at most once every ten minutes, otherwise use the cached results
            if (System.currentTimeMillis() - WifiCache.instance.lastScanTime() > 10 * 60 * 1000) {
                getDefaultConnectionInfo()
                wifiManager.startScan()
                WifiCache.instance.setLastScanTime(System.currentTimeMillis())
            } else {
                connectWifi = WifiCache.instance.cachedConnectWifi()
                scanWifiLiveData.postValue(WifiCache.instance.cachedWifiList())
            }
        } else {
            Toast.makeText(mContext, StringDecoder.decrypt(""), Toast.LENGTH_LONG).show()
        }
    }

    fun showConnectFailToast() {
        Toast.makeText(mContext, StringDecoder.decrypt(""), Toast.LENGTH_LONG).show()
    }

    fun trackNewUserRed(status: String) {
        val properties = JSONObject()
        properties.put(StringDecoder.decrypt(""), status)
        Analytics.instance.track(StringDecoder.decrypt(""), properties)
    }

}
