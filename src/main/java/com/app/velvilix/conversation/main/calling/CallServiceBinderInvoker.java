/*
 * Function0 that calls CallService.createBinder() on every invoke and returns its result.
 */
package com.app.velvilix.conversation.main.calling;

import kotlin.jvm.functions.Function0;

public final class CallServiceBinderInvoker implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CallService.createBinder();
    }
}
