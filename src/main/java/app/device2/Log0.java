/*
 * NotificationIconUtils subtype whose shared INSTANCE is constructed with 0.
 */
package app.device2;

public final class Log0 extends NotificationIconUtils {
    public static final Log0 INSTANCE = new Log0(0);

    public Log0(int i) {
        super(i);
    }
}
