/*
 * Appends text and then i, in that order despite the parameter order, and returns the builder's
 * full contents. With "a", 7 and "b:" the result is "ab:7".
 */
package app.text2;

public final class TextAppender {
    public static String appendAndToString(StringBuilder sb, int i, String text) {
        sb.append(text);
        sb.append(i);
        return sb.toString();
    }
}
