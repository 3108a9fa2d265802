/*
 * Function0 whose invoke is native, holding a Context and an int kind as final fields set by the
 * constructor. Loader.l runs once at class initialization.
 */
package transaction;

import android.content.Context;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NativeSupplier implements Function0 {
    static {
        Loader.l(1022759886);
    }

    public NativeSupplier(Context context, int index) {
        kind = index;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final native Object invoke();

    public final Context context;

    public final int kind;
}
