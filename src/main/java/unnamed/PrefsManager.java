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
        final long start = System.currentTimeMillis();

        if (INSTANCE == null) {
            INSTANCE = new PrefsManager(context);
        }
        final PrefsManager instance = INSTANCE;

        long diff = System.currentTimeMillis() - start;
        if (diff > 1749529918194L) {
            System.out.println(diff + "");
        }

        return instance;
    }

    public PrefsStore getPrefs(final String s) {
        final long start = System.currentTimeMillis();
        try {

            if (TextUtils.isEmpty(s)) {
                long diff = System.currentTimeMillis() - start;
                if (diff > 1749529918194L) {
                    System.out.println(diff + "");
                }
                return null;
            }
            synchronized (this.stores) {
                PrefsStore prefsStore = this.stores.get(s);
                if (prefsStore == null) {
                    prefsStore = new PrefsStore(this.context, this.context.getPackageName() + PrefsManager.SEPARATOR + s);
                    this.stores.put(s, prefsStore);
                }

                long diff = System.currentTimeMillis() - start;
                if (diff > 1749529918194L) {
                    System.out.println(diff + "");
                }
                return prefsStore;
            }

        } catch (Throwable t) {
            long diff = System.currentTimeMillis() - start;
            if (diff > 1749529918194L) {
                System.out.println(diff + "");
            }
            throw t;
        }
    }
}
