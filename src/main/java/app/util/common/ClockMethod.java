package app.util.common;

/**
 * Marks the time-reading method of a clock interface (clock.Clock, clock.NanoClock); it carries no
 * values.
 */
public @interface ClockMethod {
}
