// Stand-in for the business server's client: posts the JSON to the server whose address is the
// setting business.server.url (a system property, or serverUrl set at run time), off the main
// thread, and hands the JSON answer to the callback on the main thread ({} when none came).
package com.relax.game.data.net

import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONObject
import unnamed.RequestCallback
import java.net.HttpURLConnection
import java.net.URL

object RequestNetData {
    var serverUrl: String? = System.getProperty("business.server.url")

    fun request(params: JSONObject, callback: RequestCallback) {
        val url = serverUrl
        Thread {
            val answer = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(params.toString().toByteArray()) }
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } catch (e: Exception) {
                Log.w("RequestNetData", "request to $url failed", e)
                JSONObject()
            }
            Handler(Looper.getMainLooper()).post { callback.callback(answer) }
        }.start()
    }

    fun bindSocialAccount(unionid: String, name: String, openid: String, gender: String, iconurl: String, callback: RequestCallback) {
        val params = JSONObject().put("unionid", unionid).put("name", name).put("openid", openid)
            .put("gender", gender).put("iconurl", iconurl)
        request(params, callback)
    }
}
