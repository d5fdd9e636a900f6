/*
 * Posts runnables to the main thread through ThreadUtils, at once or delayed.
 */
package unnamed

import com.blankj.utilcode.util.ThreadUtils

object UiThread {
    fun runOnUiThread(runnable: Runnable) {
        ThreadUtils.runOnUiThread(runnable)
    }

    /**
     * Drops pending posts of this runnable from the main handler.
     */
    fun removeCallbacks(r: Runnable) {
        ThreadUtils.getMainHandler().removeCallbacks(r)
    }

    fun runOnUiThreadDelayed(runnable: Runnable, delayTime: Long) {
        ThreadUtils.runOnUiThreadDelayed(runnable, delayTime)
    }
}
