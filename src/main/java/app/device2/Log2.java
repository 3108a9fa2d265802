/*
 * NotificationIconUtils subtype whose shared INSTANCE is constructed with -4.
 */
package app.device2;

public final class Log2 extends NotificationIconUtils {
    public static final Log2 INSTANCE = new Log2(-4);

    public Log2(int i) {
        super(i);
    }
}
