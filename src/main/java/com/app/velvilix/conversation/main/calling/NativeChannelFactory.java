package com.app.velvilix.conversation.main.calling;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import velvilix.Loader;

public final class NativeChannelFactory {

    /** The notification channel [id] named [name]; its importance is set by the caller. */
    public static NotificationChannel create(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
    static {
        // Loads native code before create() can be called.
        Loader.l(298038378);
    }
}
