package com.app.velvilix.conversation.main.calling;

import velvilix.Loader;

public final class NativeCallBridge {

    public static native void a();
    static {
        // Loads native code before a() can be called.
        Loader.l(-549228843);
    }
}
