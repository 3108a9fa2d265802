package app.checkout;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NativeActionJ implements Function0 {
    static {
        // Must load before the native invoke is called.
        Loader.l(1924316655);
    }

    @Override
    public final native Object invoke();
}
