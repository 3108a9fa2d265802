package transaction;

import velvilix.Loader;

/**
 * Runnable whose run is native; it is created with the holder and kind values it keeps.
 */
public final class NativeRunnable implements Runnable {
    static {
        Loader.l(-1004135011);
    }

    public NativeRunnable(j.c_2 activity, int index) {
        kind = index;
        holder = activity;
    }

    @Override // java.lang.Runnable
    public final native void run();

    public final j.c_2 holder;

    public final int kind;
}
