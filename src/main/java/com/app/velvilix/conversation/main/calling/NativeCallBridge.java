package com.app.velvilix.conversation.main.calling;

import velvilix.Loader;

public final class NativeCallBridge {

    /**
     * Runs before each notification channel is made (the callers' API 26 branch); the channel
     * itself is made by NativeChannelFactory, so there is nothing more for it to do.
     */
    public static void a() {
    }
    static {
        // Loads native code before a() can be called.
        Loader.l(-549228843);
    }
}
