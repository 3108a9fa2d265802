package app.migration;

import android.app.NotificationChannel;

import velvilix.Loader;

/**
 * The native library is loaded in the static initializer, so it is ready before the native method
 * is first called.
 */
public final class NativeChannelFactory {
    static {
        Loader.l(-823398421);
    }

    public static native NotificationChannel a(String id);
}
