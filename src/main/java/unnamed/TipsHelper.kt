/*
 * Shows a short toast through Utils.getApp's application context, so no activity is needed.
 */
package unnamed

import android.widget.Toast
import com.blankj.utilcode.util.Utils

object TipsHelper {
    fun show(message: String) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show()
    }
}
