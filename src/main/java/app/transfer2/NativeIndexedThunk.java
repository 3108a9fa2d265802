/*
 * No-argument callback that holds a target object and an int index. Its static initializer calls
 * Loader.l, and its native invoke runs outside Java.
 */
package app.transfer2;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NativeIndexedThunk implements Function0 {
    public final int index;

    public final Object target;

    static {
        Loader.l(-1394119182);
    }

    public NativeIndexedThunk(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final native Object invoke();
}
