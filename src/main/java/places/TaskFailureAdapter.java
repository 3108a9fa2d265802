package places;

import velvilix.Loader;

/**
 * Adapts a failure callback; its body is native.
 */
public final class TaskFailureAdapter implements com.google.android.gms.tasks.OnFailureListener {
    public final Object callback;

    // Registers the native method bodies of this class.
    static {
        // Must run before onFailure is called.
        Loader.l(58328317);
    }

    public TaskFailureAdapter(Object callback) {
        this.callback = callback;
    }

    @Override
    public native void onFailure(Exception error);
}
