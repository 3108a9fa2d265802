package app.di;

import com.app.velvilix.VelvilixApp;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Holds only the app reference for the native invoke.
 */
public final class NativeAppCallableWithApp implements Function0 {
    public final VelvilixApp app;

    // invoke() is implemented natively in the library loaded here
    static {
        Loader.l(15451870);
    }

    public NativeAppCallableWithApp(VelvilixApp app) {
        this.app = app;
    }

    @Override
    public final native Object invoke();
}
