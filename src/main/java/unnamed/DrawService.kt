/*
 * Retrofit service that fetches ChouData with a GET on the base address itself.
 */
package unnamed

import com.torrerix.component.data.ChouData
import retrofit2.Call
import retrofit2.http.GET

interface DrawService {
    @GET(".")
    fun getData(): Call<ChouData>
}
