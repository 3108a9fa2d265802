/*
 * JsonField subtype passing name, value and NotificationIconUtils straight to its parent.
 */
package app.device2;

public final class JsonStringField extends JsonField {
    public JsonStringField(String str, Object obj, NotificationIconUtils b0Var) {
        super(str, obj, b0Var);
    }
}
