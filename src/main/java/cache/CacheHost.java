package cache;

import android.content.Context;

/**
 * The context whose cache directory holds the network cache's files.
 */
public final class CacheHost {
    public final Context context;

    public CacheHost(Context context) {
        this.context = context;
    }
}
