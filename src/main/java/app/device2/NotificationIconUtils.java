package app.device2;

/**
 * Base of the shared source markers (Log0 holds 0, Log2 holds -4). RequestPayload sends the code
 * beside each field's payload.
 */
public abstract class NotificationIconUtils {
    public final int code;

    public NotificationIconUtils(int code) {
        this.code = code;
    }
}
