/*
 * Groups RegistryEntry objects, each holding a from-type, a to-type and a decoder, into lists
 * stored under string keys. keyNames remembers the order in which keys were first requested.
 * listFor hands out the live list for a key and creates it on demand. findConverters walks the
 * keys in that order to collect matching target types, and both methods lock on the registry.
 */
package app.converter.registry;

import app.image.codec.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TypeRegistry {
    public final HashMap entriesByName = new HashMap();
    public final ArrayList keyNames = new ArrayList();

    /**
     * Returns the stored list itself, so entries a caller adds to it show up in later
     * findConverters calls. A repeated key reuses its list and keeps its first position in
     * keyNames.
     */
    public final synchronized List<RegistryEntry<?, ?>> listFor(String str) {
        if (!keyNames.contains(str)) {
            keyNames.add(str);
        }
        List list = (List)entriesByName.get(str);
        if (list == null) {
                list = new ArrayList();
                entriesByName.put(str, list);
            }

        return list;
    }

    /**
     * Collects the distinct toType values of entries whose fromType accepts type and whose toType
     * fits type2, in key order and then entry order. For example, an entry from InputStream to
     * Bitmap, queried with (FileInputStream, Object), yields [Bitmap]. The result is an empty list
     * when nothing matches.
     */
    public final synchronized ArrayList findConverters(Class type, Class type2) {
        ArrayList converters = new ArrayList();

        for (String keyName : (ArrayList<String>) keyNames) {
            List entries = (List)entriesByName.get(keyName);
            if (entries == null) {
                continue;
            }

            for (RegistryEntry entry : (List<RegistryEntry>) entries) {

                if (entry.fromType.isAssignableFrom(type) && type2.isAssignableFrom(entry.toType) && !converters.contains(entry.toType)) {
                    converters.add(entry.toType);
                }
            }
        }

        return converters;
    }

    public static final class RegistryEntry<T, R> {
        public final ResourceDecoder<T, R> converter;

        public final Class<T> fromType;
        public final Class<R> toType;


        public RegistryEntry(Class<T> fromType, Class<R> toType, ResourceDecoder<T, R> resourceDecoder) {
            this.fromType = fromType;
            this.toType = toType;
            this.converter = resourceDecoder;
        }
    }
}
