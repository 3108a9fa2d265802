/*
 * No-argument callback that holds a coroutine scope. Its static initializer calls Loader.l, and
 * its native invoke runs outside Java.
 */
package app.transfer2;

import kotlinx.coroutines.CoroutineScope;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class HandlerThunk implements Function0 {
    public final CoroutineScope handler;

    static {
        Loader.l(-1786196094);
    }

    public HandlerThunk(CoroutineScope handler) {
        this.handler = handler;
    }

    @Override
    public final native Object invoke();
}
