/*
 * Stateless no-argument callback whose static initializer calls Loader.l and whose invoke is
 * native.
 */
package app.transfer2;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NativeThunk implements Function0 {

    static {
        Loader.l(-973088257);
    }

    @Override
    public final native Object invoke();
}
