package app.migration;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import velvilix.Loader;

/**
 * The native library is loaded in the static initializer, so it is ready before the native method
 * is first called.
 */
public final class NativeChannelFactory {
    static {
        Loader.l(-823398421);
    }

    /** The data migration's notification channel [id], named by its id, silent. */
    public static NotificationChannel a(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
    }
}
