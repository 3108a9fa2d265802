/*
 * Appends a class's name and then the given text to a builder, and returns the builder's whole
 * contents.
 */
package app.util;

public final class ClassNameAppender {
    public static String appendClassName(Class clazz, StringBuilder builder, String prefix) {
        builder.append(clazz.getName());
        // The text goes after the name, and anything already in the builder stays at the front of
        // the result.
        builder.append(prefix);
        return builder.toString();
    }
}
