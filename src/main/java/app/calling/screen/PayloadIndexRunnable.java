/*
 * Runnable carrying an untyped payload and an int index for its native run; the constructor takes
 * the payload first and the index second.
 */
package app.calling.screen;

import velvilix.Loader;

public final class PayloadIndexRunnable implements Runnable {
    public final int index;
    public final Object payload;

    static {
        Loader.l(-1106020751);
    }

    public PayloadIndexRunnable(Object obj, int i) {
        this.index = i;
        this.payload = obj;
    }
    @Override
    public final native void run();
}
