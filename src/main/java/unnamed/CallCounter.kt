package unnamed

import android.util.Log

// Logs how many calls were counted once more than a second has passed, then starts over.
class CallCounter {
    /**
     * Count and window start are unsynchronized, so calls from several threads can lose increments
     * or log twice.
     */
    private var callCount = 0
    private var lastTimeMillis = System.currentTimeMillis()

    fun onCall() {
        callCount++
        val currentTimeMillis = System.currentTimeMillis()
        // Strictly greater than 1000 ms, so a call exactly one second later still falls in the
        // current window.
        if (currentTimeMillis - lastTimeMillis > 1000) {
            // The logged count includes this call, which lands in the window it closes.
            Log.d(StringDecoder.decode("AT40"), StringDecoder.decode("BBsVMxQcDlM+OgoLEg==") + callCount)
            callCount = 0
            lastTimeMillis = currentTimeMillis
        }
    }
}
