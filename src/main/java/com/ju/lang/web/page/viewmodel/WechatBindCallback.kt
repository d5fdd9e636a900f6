package com.ju.lang.web.page.viewmodel

import android.app.Activity
import android.widget.Toast
import com.ju.lang.web.page.data.TorreRixPacketDataManager
import com.relax.game.business.data.BindAccountData
import com.relax.game.business.util.AccountManager
import com.relax.game.data.bean.SocialInfo
import com.relax.game.data.net.RequestNetData
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.RequestCallback
import unnamed.StringDecoder
import unnamed.TraceLogger
import unnamed.UserProfile

class WechatBindCallback(val activity: Activity,val onResult:(Boolean)->Unit): AccountManager.AuthCallback {

    override fun onSuccess(socialInfo: SocialInfo) {
        RequestNetData.bindSocialAccount(
            socialInfo.unionid,
            socialInfo.name,
            socialInfo.openid,
            socialInfo.gender,
            socialInfo.iconurl,
            object : RequestCallback{
                override fun callback(jsonObject: JSONObject) {
                    val code = jsonObject.optInt(StringDecoder.decode(""))
                    val json = jsonObject.optString(StringDecoder.decode(""))

                    var isSuccess = false
                    if (code !in 200..299) {
                        TraceLogger.log(StringDecoder.decode(""))
                    } else if (json.isBlank()) {
                        TraceLogger.log(StringDecoder.decode(""))
                    } else {
                        val dataObject = JSONObject(json)

                        val status = dataObject.optInt(StringDecoder.decode(""),-1)
                        val message = dataObject.optString(StringDecoder.decode(""),"")
                        isSuccess = 0 == status
                        if (isSuccess) {
                            TraceLogger.log(StringDecoder.decode(""))
                        } else {
                            TraceLogger.log(StringDecoder.decode("") + message + "）")
                        }
                    }
                    Toast.makeText(
                        activity,
                        StringDecoder.decode(
                            if (isSuccess) {
                                "otDJpc7TnP3wjMSy1PLD083x"
                            } else {
                                "otDJpc7TnP3wjMSy197i3vPLiP39mtXEke3U16TKtobahsjU"
                            }
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    if (isSuccess){
                        EventBus.getDefault().post(
                            BindAccountData(
                                socialInfo.name,
                                socialInfo.iconurl,
                                socialInfo.gender
                            )
                        )
                        TorreRixPacketDataManager.getInstance().updateUserInfo(
                            UserProfile(socialInfo.iconurl,socialInfo.name)
                        )
                    }
                    onResult(isSuccess)
                }
            }
        )
    }

    override fun onFail(msg:String) {
        Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT)
            .show()
        TraceLogger.log(StringDecoder.decode("") + msg + "）")
        onResult(false)
    }
}
