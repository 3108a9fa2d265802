/*
 * Appends text, then the long value, then suffix to the given builder. For example, "id=", 42 and
 * ";" add "id=42;".
 */
package app.text2;

public final class LongTextAppender {
    public static void appendAll(StringBuilder sb, String text, long value, String suffix) {
        sb.append(text);
        sb.append(value);
        sb.append(suffix);
    }
}
