/*
 * One-argument callback that holds a coroutine scope and a file. Its static initializer calls
 * Loader.l, and its native invoke takes a single argument and runs outside Java.
 */
package app.transfer2;

import kotlinx.coroutines.CoroutineScope;

import velvilix.Loader;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class NativeFileFunction implements Function1 {
    public final CoroutineScope handler;

    public final File file;

    static {
        Loader.l(664785443);
    }

    public NativeFileFunction(CoroutineScope handler, File file) {
        this.handler = handler;
        this.file = file;
    }

    @Override
    public final native Object invoke(final Object arg1);
}
