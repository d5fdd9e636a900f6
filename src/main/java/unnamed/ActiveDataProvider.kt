/*
 * Supplies an ActiveDataSource whose setup and intent hooks do nothing; its active list comes from
 * a native call, made after an info log.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import com.yugu.active.YuGuActiveSdk
import com.yugu.active.navite.YuGuActiveJni

open class ActiveDataProvider : ActiveDataSource {
    override fun initialize(context: Context) {
        // 空实现
    }

    override fun onIntent(intent: Intent) {
        // 空实现
    }

    override fun getActiveList(): List<String> {
        Log.i(
            YuGuActiveSdk.getInstance().TAG,
            StringDecoder.decode("rvXPqcHFnPjxjO2KYT4Y2fv0gsTHlsHlnvbj1KzxtrHBi8PGlPrnlt/hvL2k")
        )
        // The native result is returned directly.
        return YuGuActiveJni.gddp()
    }
}
