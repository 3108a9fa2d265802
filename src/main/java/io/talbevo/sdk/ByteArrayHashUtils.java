/*
 * Adds an array's content hash to hash, then multiplies by factor.
 */
package io.talbevo.sdk;

import java.util.Arrays;

public final class ByteArrayHashUtils {

    public static int combineHash(byte[] obj, int hash, int factor) {
        return (Arrays.hashCode(obj) + hash) * factor;
    }
}
