package app.paypassword.flow;

import velvilix.Loader;

import androidx.activity.result.ActivityResultCallback;

import io.sentry.U_2;
import io.sentry.s1_2;

/**
 * Receives activity results and s1_2 calls; both are native.
 */
public final class ErrorEventListener implements ActivityResultCallback, s1_2 {
    public final Object address;

    static {
        // Native registration runs when the class is loaded.
        Loader.l(-352289105);
    }

    public ErrorEventListener(Object obj) {
        this.address = obj;
    }

    @Override
    public native void a(U_2 p0);

    @Override // result.ActivityResultCallback
    public native void onActivityResult(Object obj);
}
