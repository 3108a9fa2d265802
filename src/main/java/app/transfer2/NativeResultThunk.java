/*
 * No-argument callback with no fields. Its static initializer calls Loader.l, and its invoke is
 * native.
 */
package app.transfer2;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class NativeResultThunk implements Function0 {

    static {
        Loader.l(-696205946);
    }

    @Override
    public final native Object invoke();
}
