/*
 * Reads from one private SharedPreferences file with caller-given defaults and writes one key per
 * edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** One named preferences file. */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // Throws ClassCastException if the key holds another type, such as a String.
        return prefs.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the next read sees the new value at once.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
