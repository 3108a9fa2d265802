/*
 * Function0 that defers CallService.createAudioController() until invoked and returns its result
 * each time.
 */
package com.app.velvilix.conversation.main.calling;

import kotlin.jvm.functions.Function0;

public final class CallServiceAudioInvoker implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CallService.createAudioController();
    }
}
