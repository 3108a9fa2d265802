package app.checkout;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NativeActionI implements Function0 {
    public final int kind;
    public final Object target;

    static {
        // Must run before invoke, which is native and needs this library loaded.
        Loader.l(-815707194);
    }

    public NativeActionI(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final native Object invoke();
}
