/*
 * Function0 that calls SignalEncoderDecoder.getCallSignalsFromService() on each invoke and returns
 * its result.
 */
package com.app.velvilix.conversation.main.calling.classes;

import kotlin.jvm.functions.Function0;

public final class SignalEncoderDecoderFactoryInvoker implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SignalEncoderDecoder.getCallSignalsFromService();
    }
}
