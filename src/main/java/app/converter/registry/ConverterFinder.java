/*
 * Picks an encoder for a class by scanning the registered entries in list order. It returns the
 * first entry whose type is that class or one of its supertypes.
 */
package app.converter.registry;

import app.image.codec.ResourceEncoder;

import java.util.ArrayList;

public final class ConverterFinder {
    public final ArrayList finders = new ArrayList();

    /**
     * The first match wins. With entries for Object and then String, asking for String returns the
     * Object entry's encoder. The result is null when the list is empty or nothing matches.
     */
    public final synchronized <Z> ResourceEncoder<Z> findConverter(Class<Z> cls) {

        int size = finders.size();

        for (int i = 0; i < size; i++) {
            FinderEntry lookupEntry = (FinderEntry)finders.get(i);

            if (lookupEntry.type.isAssignableFrom(cls)) {
                return lookupEntry.converter;
            }
        }
        return null;
    }

    public static final class FinderEntry<T> {
        public final ResourceEncoder<T> converter;
        public final Class<T> type;

        public FinderEntry(Class<T> cls, ResourceEncoder<T> resourceEncoder) {
            this.type = cls;
            this.converter = resourceEncoder;
        }
    }
}
