/*
 * Builds an absolute path from the app's cache directory plus a fixed file name, read once when
 * the class loads.
 */
package app.device2;

import android.content.Context;

public final class CacheFilePath {
    public static final String cacheFileName = CacheFileNameString.INSTANCE.value();
    public final String path;

    public CacheFilePath(Context context) {
        this.path = context.getCacheDir().getAbsolutePath() + "/" + cacheFileName;
    }
}
