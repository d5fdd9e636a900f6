/*
 * Fetches the luck ad's configuration from the business server and publishes the user's profile to
 * observers, through one shared instance. getLuckAdConfig suspends the calling coroutine until
 * RequestNetData's callback answers, then resumes it with a parsed config or null. updateUserInfo
 * pushes a profile into the LiveData that pages observe.
 */
package com.ju.lang.web.page.data

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.relax.game.business.data.BusinessAdData
import com.relax.game.data.net.RequestNetData
import org.json.JSONObject
import unnamed.RequestCallback
import unnamed.UserProfile
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The packet pages' data that the business server keeps. */
class TorreRixPacketDataManager private constructor() {

    class LuckAdConfig(private val adList: List<BusinessAdData>?) {
        fun getAdList() = adList
    }

    val userInfoLiveData: MutableLiveData<UserProfile> = MutableLiveData()

    /** Asks the business server for the luck ad's bidding slots; null when it gives none. */
    suspend fun getLuckAdConfig(): LuckAdConfig? = suspendCoroutine { continuation ->
        RequestNetData.request(JSONObject().put("config", "luckAd"), object : RequestCallback {
            override fun callback(jsonObject: JSONObject) {
                val data = jsonObject.optJSONObject("data")
                // Only a 2xx code with an object under data parses. For example, code 201 with a
                // data object parses, while code 500, a missing data field or a data string gives
                // null.
                val config = if (jsonObject.optInt("code") in 200..299 && data != null) {
                    Gson().fromJson(data.toString(), LuckAdConfig::class.java)
                } else {
                    null
                }
                // Resumed exactly once per answer; suspendCoroutine throws if a continuation is
                // resumed twice.
                continuation.resume(config)
            }
        })
    }

    fun updateUserInfo(userProfile: UserProfile) {
        // LiveData accepts a set of value only on the main thread, so callers must be on it.
        userInfoLiveData.value = userProfile
    }

    companion object {
        private val instance = TorreRixPacketDataManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
