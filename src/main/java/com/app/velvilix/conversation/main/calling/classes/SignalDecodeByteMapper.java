/*
 * Function1 mapping a boxed Byte through SignalEncoderDecoder.byteToBinary. A non-Byte argument
 * throws ClassCastException.
 */
package com.app.velvilix.conversation.main.calling.classes;

import kotlin.jvm.functions.Function1;

public final class SignalDecodeByteMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SignalEncoderDecoder.byteToBinary((Byte) obj);
    }
}
