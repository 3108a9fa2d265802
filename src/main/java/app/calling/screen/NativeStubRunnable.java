/*
 * Runnable with no fields whose run is native; Loader.l runs at class initialization.
 */
package app.calling.screen;

import velvilix.Loader;

public final class NativeStubRunnable implements Runnable {
    static {
        Loader.l(-1454308633);
    }

    public NativeStubRunnable() {
    }
    @Override
    public final native void run();
}
