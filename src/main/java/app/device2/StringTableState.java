package app.device2;

/**
 * Base of the shared string-table entries (StringEntry1 to StringEntry46, CacheFileNameString). The text of each
 * entry is kept by the protected native runtime, not in the sources.
 */
public abstract class StringTableState {
    public native String value();
}
