package util;

import java.io.Serializable;
import java.util.HashMap;

public final class MapBuilders {
    /**
     * Starts with built set to true, which here means the builder is still open.
     */
    public static final <K, V> Builder<K, V> builder() {
        Builder builder = new Builder<>();
        builder.map = new HashMap();
        builder.built = true;
        return builder;
    }

    /**
     * A later pair with an equal key overwrites an earlier one, so the map can hold fewer entries
     * than pairs.
     */
    public static final HashMap mapOf2(Object obj, Serializable serializable, Object obj2, Serializable serializable2) {
        HashMap map = new HashMap();
        map.put(obj, serializable);
        map.put(obj2, serializable2);
        return map;
    }

    public static final HashMap mapOf4(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        HashMap map = new HashMap();
        map.put(obj, obj2);
        map.put(obj3, obj4);
        map.put(obj5, obj6);
        map.put(obj7, obj8);
        return map;
    }

    /**
     * The argument order is swapped: the String is the key and the first argument is the value.
     */
    public static final HashMap singletonMap(Object obj, String str) {
        HashMap map = new HashMap();
        map.put(str, obj);
        return map;
    }

    public static final HashMap mapOf3(String str, Serializable serializable, String str2, Serializable serializable2, String str3, Serializable serializable3) {
        HashMap map = new HashMap();
        map.put(str, serializable);
        map.put(str2, serializable2);
        map.put(str3, serializable3);
        return map;
    }

    public static final HashMap mapOf5(String str, Serializable serializable, String str2, Serializable serializable2, String str3, Serializable serializable3, String str4, Serializable serializable4, String str5, Serializable serializable5) {
        HashMap map = new HashMap();
        map.put(str, serializable);
        map.put(str2, serializable2);
        map.put(str3, serializable3);
        map.put(str4, serializable4);
        map.put(str5, serializable5);
        return map;
    }

    public static final class Builder<K, V> {
        public HashMap map;
        public boolean built;

        public final HashMap build() {
            // Once build() has run, built is false, so any later put or build throws.
            if (!this.built) {
                throw new IllegalStateException("Underlying map has already been built");
            }
            this.built = false;
            // Returns the same map object the builder filled. The builder refuses further puts,
            // but the caller can still change the map.
            return this.map;
        }

        public final void put(Object obj, Serializable serializable) {
            if (!this.built) {
                throw new IllegalStateException("Underlying map has already been built");
            }
            this.map.put(obj, serializable);
        }
    }
}
