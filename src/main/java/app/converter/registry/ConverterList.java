/*
 * Holds an ordered list of entries, each pairing a class with the DiskCacheEncoder used for values
 * of that class.
 */
package app.converter.registry;

import app.image.codec.DiskCacheEncoder;

import java.util.ArrayList;

public final class ConverterList {
    public final ArrayList entries;

    public ConverterList() {
        this.entries = new ArrayList();
    }

    public static final class ConverterEntry<T> {
        public final DiskCacheEncoder<T> converter;
        public final Class<T> type;

        /**
         * The type and encoder share T, so an entry can only pair a class with an encoder for that
         * class.
         */
        public ConverterEntry(Class<T> cls, DiskCacheEncoder<T> resourceEncoder) {
            this.type = cls;
            this.converter = resourceEncoder;
        }
    }
}
