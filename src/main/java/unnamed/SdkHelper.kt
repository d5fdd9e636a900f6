package unnamed

import android.content.Context
import org.json.JSONObject

/**
 * Thin facade. Each method forwards to one reader or controller and adds no checks or caching of
 * its own.
 */
object SdkHelper {

    /**
     * 初始化SDK
     * @param context 上下文
     */
    fun initSdk(context: Context) {
        SdkController.init(context)
    }

    /**
     * 获取商品数据
     * @param context 上下文
     * @param prdId 商品ID
     * @return 商品数据
     */
    fun getProductData(context: Context, prdId: String): String {
        return ProductDataReader.read(context, prdId)
    }


    /**
     * 获取设备ID
     * @param context 上下文
     * @return 设备ID
     */
    fun getDeviceId(context: Context): String {
        return DeviceIdReader.read(context)
    }

    /**
     * 获取系统信息
     * @return 系统信息JSON对象
     */
    fun getSystemInfo(): JSONObject {
        return SystemInfoReader.read()
    }

    /**
     * 获取设备信息
     * @param context 上下文
     * @return 设备信息JSON对象
     */
    fun getDeviceInfo(context: Context): JSONObject {
        return DeviceInfoReader.read(context)
    }

    /**
     * 判断SDK是否就绪
     * @param context 上下文
     * @return SDK是否就绪
     */
    fun isSdkReady(context: Context): Boolean {
        // Readiness is decided by SdkController alone. Calling initSdk does not by itself make
        // this return true.
        return SdkController.isReady(context)
    }


    /**
     * 上报设备ID
     * @param deviceId 设备ID
     */
    fun reportDeviceId(deviceId: String) {
        // The id is sent exactly as given. Pass the result of getDeviceId to report this device's
        // own id.
        DeviceIdReporter.report(deviceId)
    }


}
