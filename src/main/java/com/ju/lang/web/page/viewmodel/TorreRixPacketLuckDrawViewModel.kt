package com.ju.lang.web.page.viewmodel

import android.app.Activity
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.ju.lang.ad.constants.TorreRixAdType
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.relax.game.business.ad.BusinessAdLoader
import com.relax.game.business.ad.BusinessBidAdLoader
import com.relax.game.business.data.BusinessAdData
import com.relax.game.data.net.RequestNetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AdResultData
import unnamed.AdShowListener
import unnamed.LotteryData
import unnamed.LuckDrawResult
import unnamed.RequestCallback
import unnamed.StringDecoder
import unnamed.TipsHelper

/**抽卡逻辑处理*/
class TorreRixPacketLuckDrawViewModel:TorreRixPacketBaseViewModel() {

    private val viewModelScope = CoroutineScope(Dispatchers.Main)

    //获取抽卡数据
    fun getLotteryData(callback: (LotteryData?) -> Unit) {
        val requestParams = JSONObject().apply {
            put(StringDecoder.decode(""),StringDecoder.decode(""))
        }
        RequestNetData.request(requestParams,LotteryDataCallback(callback))
    }

    fun lottery(adResultData: AdResultData?, callback: (LuckDrawResult?) -> Unit) {
        reportWatchVideo(
            2,
            adResultData?.adId(),
            adResultData?.adType(),
            adResultData?.isRewarded(),
            adResultData?.adProvider()
        ) {
            val requestParams = JSONObject().apply {
                put(StringDecoder.decode(""),StringDecoder.decode(""))
            }
            val paramsObject = JSONObject().apply {
                adResultData?.adId().let {
                    if (!it.isNullOrEmpty())put(StringDecoder.decode(""), it)
                }
                adResultData?.adType().let {
                    if (it!=null)put(StringDecoder.decode(""), it)
                }
                put(StringDecoder.decode(""), adResultData?.adProvider() ?: 0)
                put(StringDecoder.decode(""), 1)
            }
            requestParams.put(StringDecoder.decode(""),paramsObject)
            RequestNetData.request(requestParams,object :RequestCallback{
                override fun callback(jsonObject: JSONObject) {
                    reportWatchVideo(
                        2,
                        adResultData?.adId(),
                        adResultData?.adType(),
                        adResultData?.isRewarded(),
                        adResultData?.adProvider()
                    ) { }
                    val code = jsonObject.optInt(StringDecoder.decode(""))
                    val data = jsonObject.optString(StringDecoder.decode(""), "")
                    if (code !in 200..299) return callback.invoke(null)
                    if (data.isBlank()) return callback.invoke(null)
                    val dataObject = JSON.parseObject(data)
                    val originalData = dataObject?.getString(StringDecoder.decode("")) ?: ""
                    val luckResult = Gson().fromJson(originalData, LuckDrawResult::class.java)
                    if (luckResult != null) {
                        resetLuckDrawProgress(luckResult.drawProgress())
                    }
                    callback.invoke(luckResult)
                }

            })
        }
    }

    //点击抽卡浮层关闭按钮
    fun playCloseLuckAd(activity: Activity) {
        BusinessAdLoader.showAd(
            activity,
            BusinessAdData(
                TorreRixAdType.INTERACTION.type,
                StringDecoder.decode(""),
                1
            ),
            CloseAdCallback()
        )
    }

    //抽卡浮层完成看广告按钮
    fun playLuckCompAd(activity: Activity, callback: (AdResultData?,Boolean) -> Unit) {
        showLoading(activity)
        viewModelScope.launch {
            //竞价信息从业务层获取
            TorreRixPacketDataManager.getInstance().getLuckAdConfig()?.getAdList()?.let {
                val businessBidAdData = BusinessBidAdLoader.loadBidAd(it,activity)
                if (businessBidAdData.positionId == StringDecoder.decode("")){
                    dismissLoading()
                    callback.invoke(null,false)
                    return@launch
                }
                BusinessAdLoader.showAd(
                    activity,
                    businessBidAdData,
                    object : AdShowListener() {
                        override fun onAdShow(ecpm: Int?) {
                            super.onAdShow(ecpm)
                            dismissLoading()
                            TipsHelper.show(StringDecoder.decode(""))
                        }

                        override fun onAdFailed() {
                            super.onAdFailed()
                            dismissLoading()
                        }

                        override fun onAdClosed() {
                            onAdComplete(activity)
                            if (isResultEmpty()){
                                callback.invoke(null,true)
                                return
                            }
                            callback.invoke(
                                AdResultData(
                                    adId(),
                                    adType(),
                                    isRewarded(),
                                    adProvider()
                                ),
                                true
                            )
                        }
                    }
                )
            } ?: run {
                dismissLoading()
                callback.invoke(null,false)
            }
        }
    }

    fun showFeedAd(activity: Activity, adContainer: ViewGroup) {
        BusinessAdLoader.showFeedAd(activity,adContainer,StringDecoder.decode(""))
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
