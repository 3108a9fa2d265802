/*
 * Function1 mapping a boxed Byte through SignalEncoderDecoder.byteToHex. A non-Byte argument
 * throws ClassCastException.
 */
package com.app.velvilix.conversation.main.calling.classes;

import kotlin.jvm.functions.Function1;

public final class SignalEncodeByteMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SignalEncoderDecoder.byteToHex((Byte) obj);
    }
}
