/*
 * Adds object.hashCode() to initialValue, then multiplies by shift; a null object throws.
 */
package io.talbevo.sdk;

public final class ObjectHashUtils {

    public static int combineHash(Object object, int initialValue, int shift) {
        return (object.hashCode() + initialValue) * shift;
    }

}
