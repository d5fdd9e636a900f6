/*
 * Fetches ChouData asynchronously via Retrofit with Gson conversion and passes each response body
 * to a callback.
 */
package unnamed

import com.torrerix.component.data.ChouData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WallpaperDataFetcher {
    private var drawService: DrawService? = null

    // Retrofit 实例
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(StringDecoder.decode("LxoTMQJIVVwOWHdJShsjX2kNCW4="))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun fetchData(callback: (ChouData) -> Unit) {
        // Each call creates and stores a fresh service proxy.
        drawService = retrofit.create(DrawService::class.java)
        // Retrofit delivers these callbacks on Android's main thread.
        drawService?.getData()?.enqueue(object : Callback<ChouData> {
            override fun onResponse(
                call: Call<ChouData>,
                response: Response<ChouData>
            ) {
                // 有响应体时调用回调
                val body = response.body() ?: return
                // Null bodies, as on unsuccessful responses, return early without invoking the
                // callback.
                callback(body)
            }

            // On request failure the callback is never called.
            override fun onFailure(call: Call<ChouData>, t: Throwable) {
                // 请求失败时不做处理
            }
        })
    }


}
