/*
 * Singleton subtype of StringTableState whose value supplies the cache file name.
 */
package app.device2;

public final class CacheFileNameString extends StringTableState {
    public static final CacheFileNameString INSTANCE = new CacheFileNameString();
}
