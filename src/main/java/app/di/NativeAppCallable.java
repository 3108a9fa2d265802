/*
 * Packages an app, a flag and a name as a Kotlin no-argument function. The fields are fixed at
 * construction, and the static block runs before any instance exists, so its load call always
 * precedes the first invoke().
 */
package app.di;

import com.app.velvilix.VelvilixApp;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NativeAppCallable implements Function0 {
    public final VelvilixApp app;
    public final boolean flag;
    public final String name;

    // invoke() is implemented natively in the library loaded here
    static {
        Loader.l(461847085);
    }

    public NativeAppCallable(VelvilixApp app, boolean flag, String name) {
        this.app = app;
        this.flag = flag;
        this.name = name;
    }

    @Override
    public final native Object invoke();

}
