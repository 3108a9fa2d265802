/*
 * JsonField subtype passing name, value and NotificationIconUtils straight to its parent.
 */
package app.device2;

public final class JsonMapField extends JsonField {
    public JsonMapField(String str, Object obj, NotificationIconUtils b0Var) {
        super(str, obj, b0Var);
    }
}
