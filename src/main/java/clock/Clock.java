/*
 * Supplies a time reading as a long through one annotated method.
 */
package clock;

import app.util.common.ClockMethod;

public interface Clock {
    @ClockMethod
    long now();
}
