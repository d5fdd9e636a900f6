/*
 * Writes debug-level log lines under the TraceLogger tag.
 */
package unnamed

import android.util.Log

object TraceLogger {
    fun log(message: String) {
        Log.d("TraceLogger", message)
    }
}
