package com.ju.lang.web.page.viewmodel

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.relax.game.business.util.AccountManager
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.StringDecoder
import unnamed.TraceLogger

/**微信绑定ViewModel*/
class TorreRixPacketWechatViewModel:ViewModel() {

    /**
     * 拉起微信授权登录
     * @param activity Activity
     */
    fun bindWechat(activity: Activity,callback:(Boolean)->Unit) {
        TraceLogger.log(StringDecoder.decode(""))
        val umShareAPI = UMShareAPI.get(activity)
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            TraceLogger.log(StringDecoder.decode(""))
            callback.invoke(false)
            return
        }
        AccountManager.authorize(activity, SHARE_MEDIA.WEIXIN, WechatBindCallback(activity,callback))
    }
}
