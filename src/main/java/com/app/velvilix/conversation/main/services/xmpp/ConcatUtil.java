/*
 * Joins prefix, value, infix and suffix in that order, e.g. concat(3, "a", "-", "b") gives "a3-b";
 * a null prefix makes the StringBuilder constructor throw NullPointerException.
 */
package com.app.velvilix.conversation.main.services.xmpp;

public final class ConcatUtil {

    public static String concat(int value, String prefix, String infix, String suffix) {
        return new StringBuilder(prefix).append(value).append(infix).append(suffix).toString();
    }
}
