/*
 * Receives a request's JSON answer, as RequestNetData calls it.
 */
package unnamed

import org.json.JSONObject

interface RequestCallback {
    fun callback(jsonObject: JSONObject)
}
