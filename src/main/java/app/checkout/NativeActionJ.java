package app.checkout;

import app.call.bridge.LoadingDialogHelper;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NativeActionJ implements Function0 {
    static {
        // Must load before the native invoke is called.
        Loader.l(1924316655);
    }

    /** The checkout's loading dialog. */
    @Override
    public final Object invoke() {
        return new LoadingDialogHelper(null);
    }
}
