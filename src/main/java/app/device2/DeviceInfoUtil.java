/*
 * JsonField subtype whose constructor only forwards name, value and NotificationIconUtils upward.
 */
package app.device2;

public final class DeviceInfoUtil extends JsonField {
    public DeviceInfoUtil(String str, Object obj, NotificationIconUtils b0Var) {
        super(str, obj, b0Var);
    }
}
