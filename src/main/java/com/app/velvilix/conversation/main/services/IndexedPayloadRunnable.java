/*
 * Holds an int index and two untyped objects for a native run(); which of them run() uses, and
 * how, is decided in native code, not here.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

public final class IndexedPayloadRunnable implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final int index;

    static {
        // Loads the native implementation of this class
        Loader.l(796107505);
    }

    public IndexedPayloadRunnable(int i, Object obj, Object obj2) {
        this.index = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override
    public final native void run();
}
