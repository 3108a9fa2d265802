/*
 * Function1 that renders a Byte as its signed decimal string, so the byte 0xFF becomes "-1".
 */
package app.transfer;

import kotlin.jvm.functions.Function1;

public final class ByteToStringMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return String.valueOf((int) ((Byte) obj).byteValue());
    }
}
