package clock;

/**
 * Holds one shared instance in a static field and has no state of its own.
 */
public final class Clocks {
    public static final Clocks instance = new Clocks();
}
