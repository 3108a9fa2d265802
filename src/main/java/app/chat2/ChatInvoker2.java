package app.chat2;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function holding no state; the body is native.
 */
public final class ChatInvoker2 implements Function1 {

    @Override
    public native Object invoke(Object o);

    /**
     * Loads the native implementation of this class.
     */
    static {
        // Must run before invoke is called.
        Loader.l(-2128086816);
    }
}
