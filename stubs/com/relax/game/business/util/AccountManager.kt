// Stand-in for the sign-in service: authorize answers with the account that a run or test signed
// in, and fails when there is none.
package com.relax.game.business.util

import android.app.Activity
import com.relax.game.data.bean.SocialInfo
import com.umeng.socialize.bean.SHARE_MEDIA

object AccountManager {
    var signedIn: SocialInfo? = null

    interface AuthCallback {
        fun onSuccess(socialInfo: SocialInfo)

        fun onFail(msg: String)
    }

    fun authorize(activity: Activity, media: SHARE_MEDIA, callback: AuthCallback) {
        val account = signedIn
        if (account == null) callback.onFail("$media: not signed in") else callback.onSuccess(account)
    }
}
