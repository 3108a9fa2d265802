/*
 * Runs Loader.l once, when the class initializes, before any call to a.
 */
package com.app.velvilix.conversation.main.calling;

import velvilix.Loader;

public final class NativeBridge {
    static {
        Loader.l(-853481118);
    }

    public static native String a(String value, Exception error);
}
