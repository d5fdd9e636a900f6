/*
 * Device scan callbacks; reacting to connection is optional through the empty default.
 */
package unnamed

import android.content.Context

interface DeviceListener<T : ActiveDataSource> {
    fun onScanFinished()

    fun onDeviceFound(device: T)

    fun onDeviceConnected(context: Context, device: T) {}
}
