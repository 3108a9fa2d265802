/*
 * Formats with the first length elements of body; Arrays.copyOf pads with nulls when length
 * exceeds body.length.
 */
package io.talbevo.sdk;

import java.util.Arrays;

public final class StringFormatter {
    // The last argument is not used
    public static String formatArgs(Object[] body, int length, String format, String bodyContent) {
        Object[] spreads = Arrays.copyOf(body, length);
        return String.format(format, spreads);
    }
}
