/*
 * JsonField subtype whose constructor just forwards its three arguments to super.
 */
package app.device2;

public final class JsonTextField extends JsonField {
    public JsonTextField(String str, Object obj, NotificationIconUtils b0Var) {
        super(str, obj, b0Var);
    }
}
