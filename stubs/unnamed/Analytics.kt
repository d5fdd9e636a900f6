// Stand-in for the analytics service: an event is written to the log instead of being sent.
package unnamed

import android.util.Log
import org.json.JSONObject

class Analytics {
    fun track(event: String, properties: JSONObject) {
        Log.i("Analytics", "$event $properties")
    }

    companion object {
        val instance = Analytics()
    }
}
