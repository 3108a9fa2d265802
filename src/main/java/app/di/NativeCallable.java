package app.di;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Has no fields; the native invoke receives no stored state.
 */
public final class NativeCallable implements Function0 {
    // invoke() is implemented natively in the library loaded here
    static {
        Loader.l(660668690);
    }

    @Override
    public final native Object invoke();
}
