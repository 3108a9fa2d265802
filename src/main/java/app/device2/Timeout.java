/*
 * Holds one immutable duration in milliseconds, set by the constructor.
 */
package app.device2;

public final class Timeout {
    public final long millis;

    public Timeout(long j) {
        this.millis = j;
    }
}
