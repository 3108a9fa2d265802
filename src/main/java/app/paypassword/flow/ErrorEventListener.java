/*
 * Holds one opaque reference for native callback code. The static block must load the native
 * bodies before run or onActivityResult is called.
 */
package app.paypassword.flow;

import velvilix.Loader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

/**
 * Receives activity results and sentry scope callbacks; both are native.
 */
public final class ErrorEventListener implements ActivityResultCallback<ActivityResult>, ScopeCallback {
    /**
     * Given at construction and never read in Java; only native code uses it.
     */
    public final Object address;

    static {
        // Runs on class load, before any native method can be called.
        Loader.l(-352289105);
    }

    public ErrorEventListener(Object obj) {
        this.address = obj;
    }

    @Override
    public native void run(IScope p0);

    @Override // result.ActivityResultCallback
    public native void onActivityResult(ActivityResult obj);
}
