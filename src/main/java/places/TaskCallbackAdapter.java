package places;

import velvilix.Loader;

/**
 * Adapts a success callback to two callback interfaces; both bodies are native.
 */
public final class TaskCallbackAdapter implements Ho.e_2, io.sentry.util.i_2.a_2 {
    public final Object callback;

    // Registers the native method bodies of this class.
    static {
        // Must run before a() or onSuccess is called.
        Loader.l(279397142);
    }

    public TaskCallbackAdapter(Object callback) {
        this.callback = callback;
    }

    @Override
    public native Object a();

    @Override
    public native void onSuccess(Object result);
}
