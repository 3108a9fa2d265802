/*
 * JsonField subtype whose constructor just forwards its three arguments to super.
 */
package app.device2;

public final class IndicatorBinding extends JsonField {
    public IndicatorBinding(String str, Object obj, NotificationIconUtils b0Var) {
        super(str, obj, b0Var);
    }
}
