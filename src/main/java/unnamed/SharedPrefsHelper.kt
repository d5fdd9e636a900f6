package unnamed

import android.content.Context

/** The app's shared preferences store, kept by PrefsManager. */
object SharedPrefsHelper {
    private const val NAME = "shared_prefs"

    /**
     * Every caller asks for the same file name, so all read and write one store.
     */
    fun getPrefs(context: Context): PrefsStore = PrefsManager.getInstance(context).getPrefs(NAME)
}
