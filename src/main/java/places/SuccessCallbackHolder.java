/*
 * Serves as both a Play Services success listener and a Sentry scope callback; onSuccess and run
 * both have native bodies, and the held callback object is set once at construction.
 */
package places;

import com.google.android.gms.tasks.OnSuccessListener;

import velvilix.Loader;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

public final class SuccessCallbackHolder implements OnSuccessListener, ScopeCallback {
    public final Object callback;

    // Registers the native method bodies of this class.
    static {
        Loader.l(1785875464);
    }

    public SuccessCallbackHolder(Object callback) {
        this.callback = callback;
    }

    @Override
    public native void onSuccess(Object result);

    @Override
    public native void run(IScope sentryEvent);
}
