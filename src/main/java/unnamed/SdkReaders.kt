package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.relax.game.data.net.RequestNetData
import org.json.JSONObject

/** Starts the SDK on a background thread; it is ready once that start has finished. */
object SdkController {
    /**
     * Volatile so the flag set on the start thread is seen by isReady on other threads.
     */
    @Volatile
    private var ready = false

    fun init(context: Context) {
        // The thread holds the application context, so the caller's activity is not kept alive.
        val appContext = context.applicationContext
        Thread {
            // The device id read is the only start step; ready turns true only after it returns,
            // and stays false if it throws.
            DeviceIdReader.read(appContext)
            ready = true
        }.start()
    }

    fun isReady(context: Context) = ready
}

/** A product's data: the application meta-data stored under the product id, or "". */
object ProductDataReader {
    fun read(context: Context, prdId: String): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Meta-data that is not a string, such as a number, comes back as its text.
        return info.metaData?.get(prdId)?.toString() ?: ""
    }
}

/** This device's Android id, or "" when it has none. */
object DeviceIdReader {
    @SuppressLint("HardwareIds")
    fun read(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

object SystemInfoReader {
    fun read(): JSONObject = JSONObject()
        .put("os", "android")
        .put("osVersion", Build.VERSION.RELEASE)
        .put("sdkInt", Build.VERSION.SDK_INT)
}

object DeviceInfoReader {
    fun read(context: Context): JSONObject {
        // Sizes are in pixels of the current display configuration, so they swap on rotation.
        val metrics = context.resources.displayMetrics
        return JSONObject()
            .put("deviceId", DeviceIdReader.read(context))
            .put("brand", Build.BRAND)
            .put("model", Build.MODEL)
            .put("screenWidth", metrics.widthPixels)
            .put("screenHeight", metrics.heightPixels)
    }
}

/** Sends a device id to the business server. */
object DeviceIdReporter {
    fun report(deviceId: String) {
        RequestNetData.request(JSONObject().put("deviceId", deviceId), object : RequestCallback {
            override fun callback(jsonObject: JSONObject) {
                TraceLogger.log("device id reported: $jsonObject")
            }
        })
    }
}
