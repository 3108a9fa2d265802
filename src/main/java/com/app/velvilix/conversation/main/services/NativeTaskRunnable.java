package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

/**
 * Holds no state; run() is native and gets only the instance.
 */
public final class NativeTaskRunnable implements Runnable {
    static {
        // Loads the native implementation of this class
        Loader.l(-736816736);
    }

    @Override
    public final native void run();
}
