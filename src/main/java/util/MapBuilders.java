/*
 * Helpers that build mutable HashMaps. The fixed-size factories put two to five pairs in argument
 * order, so with duplicate keys the later value wins and the map holds fewer entries. Builder
 * collects pairs into one map and hands that same map out through build.
 */
package util;

import java.io.Serializable;
import java.util.HashMap;

public final class MapBuilders {
    public static final <K, V> Builder<K, V> builder() {
        Builder builder = new Builder<>();
        // The built flag starts true and here means the builder is still open. build sets it to
        // false, after which put and build both throw IllegalStateException.
        builder.map = new HashMap();
        builder.built = true;
        return builder;
    }

    /**
     * Example: if key1 equals key2, value2 replaces value1 and the returned map has one entry.
     */
    public static final HashMap mapOf2(Object key1, Serializable value1, Object key2, Serializable value2) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static final HashMap mapOf4(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3, Object key4, Object value4) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        return map;
    }

    /**
     * The argument order is value then key, the reverse of the other factories.
     */
    public static final HashMap singletonMap(Object value, String key) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static final HashMap mapOf3(String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        return map;
    }

    public static final HashMap mapOf5(String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3, String key4, Serializable value4, String key5, Serializable value5) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        map.put(key5, value5);
        return map;
    }

    public static final class Builder<K, V> {
        public HashMap map;
        public boolean built;

        /**
         * Returns the builder's own map rather than a copy, so later changes to the returned map
         * are visible to anyone else holding it. Only the first call succeeds.
         */
        public final HashMap build() {
            if (!this.built) {
                throw new IllegalStateException("Underlying map has already been built");
            }
            this.built = false;
            return this.map;
        }

        public final void put(Object key, Serializable value) {
            if (!this.built) {
                throw new IllegalStateException("Underlying map has already been built");
            }
            this.map.put(key, value);
        }
    }
}
