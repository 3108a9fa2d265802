/*
 * Runnable whose run method is native, holding an activity and an int kind as final fields.
 * Loader.l runs once at class initialization.
 */
package transaction;

import androidx.appcompat.app.AppCompatActivity;
import velvilix.Loader;

public final class NativeRunnable implements Runnable {
    static {
        Loader.l(-1004135011);
    }

    public NativeRunnable(AppCompatActivity activity, int index) {
        kind = index;
        holder = activity;
    }

    @Override // java.lang.Runnable
    public final native void run();

    public final AppCompatActivity holder;

    public final int kind;
}
