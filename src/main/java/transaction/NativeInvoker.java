/*
 * Function1 with a native invoke. Class initialization first calls Loader.l once.
 */
package transaction;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class NativeInvoker implements Function1 {
    static {
        Loader.l(824143750);
    }

    @Override // kotlin.jvm.functions.Function1
    public final native Object invoke(Object obj);
}
