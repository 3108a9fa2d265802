/*
 * One-argument callback with no state. Its static initializer calls Loader.l, and its invoke is
 * native.
 */
package app.transfer2;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class NativeFunction1 implements Function1 {

    static {
        Loader.l(200092063);
    }

    @Override
    public final native Object invoke(final Object arg1);
}
