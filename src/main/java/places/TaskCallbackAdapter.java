package places;

import velvilix.Loader;

/**
 * Adapts a success callback to two callback interfaces; both bodies are native.
 */
public final class TaskCallbackAdapter implements com.google.android.gms.tasks.OnSuccessListener, io.sentry.util.LazyEvaluator.Evaluator {
    public final Object callback;

    // Registers the native method bodies of this class.
    static {
        // Must run before evaluate() or onSuccess is called.
        Loader.l(279397142);
    }

    public TaskCallbackAdapter(Object callback) {
        this.callback = callback;
    }

    @Override
    public native Object evaluate();

    @Override
    public native void onSuccess(Object result);
}
