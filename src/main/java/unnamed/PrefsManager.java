package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class PrefsManager {
    private static PrefsManager INSTANCE;
    private static final String SEPARATOR;
    private Context context;
    private HashMap<String, PrefsStore> stores;

    static {
        SEPARATOR = StringDecoder.decode("");
    }

    private PrefsManager(final Context context) {
        this.stores = new HashMap<>();
        final Context applicationContext = context.getApplicationContext();
        this.context = ((applicationContext == null) ? context : applicationContext);
    }

    public static synchronized PrefsManager getInstance(final Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PrefsManager(context);
        }
        return INSTANCE;
    }

    public PrefsStore getPrefs(final String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        synchronized (this.stores) {
            PrefsStore prefsStore = this.stores.get(name);
            if (prefsStore == null) {
                prefsStore = new PrefsStore(this.context, this.context.getPackageName() + PrefsManager.SEPARATOR + name);
                this.stores.put(name, prefsStore);
            }
            return prefsStore;
        }
    }
}
