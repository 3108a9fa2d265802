/*
 * JsonField subtype passing name, value and NotificationIconUtils straight to its parent.
 */
package app.device2;

public final class JsonArrayField extends JsonField {
    public JsonArrayField(String str, Object obj, NotificationIconUtils b0Var) {
        super(str, obj, b0Var);
    }
}
