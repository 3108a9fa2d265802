/*
 * Single-method source of a long time reading, letting callers swap clocks.
 */
package time;

public interface TimeSource {
    long getTime();
}
