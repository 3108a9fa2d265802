package app.util3;

/**
 * Shared instance CommonUtils keeps in its defaults field; it has no state of its own.
 */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
