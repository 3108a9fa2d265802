/*
 * JsonField whose name comes from FlagFieldName and whose value is a Boolean.
 */
package app.device2;

public final class JsonFlagField extends JsonField {
    public JsonFlagField(Boolean bool, NotificationIconUtils b0Var) {
        super(FlagFieldName.INSTANCE.value(), bool, b0Var);
    }
}
