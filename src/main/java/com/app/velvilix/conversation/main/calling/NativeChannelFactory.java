package com.app.velvilix.conversation.main.calling;

import android.app.NotificationChannel;

import velvilix.Loader;

public final class NativeChannelFactory {

    public static native NotificationChannel create(String id, String name);
    static {
        // Loads native code before create() can be called.
        Loader.l(298038378);
    }
}
