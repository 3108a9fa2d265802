package com.app.velvilix.conversation.main.calling.classes;

import kotlin.jvm.functions.Function1;

/**
 * Function1 passing a String through SignalEncoderDecoder.padVersionSegment. A non-String argument
 * throws ClassCastException.
 */
public final class SignalStringDecoder implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SignalEncoderDecoder.padVersionSegment((String) obj);
    }
}
