package deleteaccount;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

// The body of invoke is supplied by native code registered through the loader.
public final class NativeFunction1Proxy implements Function1 {
    public final int kind;
    public final Object target;

    static {
        // Must run before any instance is used, so the native invoke body is registered first.
        Loader.l(-1890526709);
    }

    public NativeFunction1Proxy(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final native Object invoke(Object p0);
}
