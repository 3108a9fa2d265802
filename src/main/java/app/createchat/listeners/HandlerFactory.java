/*
 * Function0 that creates a new Handler on each call, bound to the calling thread's Looper.
 */
package app.createchat.listeners;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

public final class HandlerFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new Handler();
    }
}
