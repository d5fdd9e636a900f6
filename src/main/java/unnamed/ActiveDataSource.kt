/*
 * A source that is set up with a context, is fed intents, and lists active entries as strings.
 */
package unnamed

import android.content.Context
import android.content.Intent

interface ActiveDataSource {
    fun initialize(context: Context)

    fun onIntent(intent: Intent)

    fun getActiveList(): List<String>
}
