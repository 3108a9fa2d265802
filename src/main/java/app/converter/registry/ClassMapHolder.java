package app.converter.registry;

import keys.TypeKey;

import maps.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An ArrayMap from TypeKey to class lists, plus an atomically replaced last key.
 */
public final class ClassMapHolder {
    public final ArrayMap<TypeKey, List<Class<?>>> classesByKey;
    public final AtomicReference<TypeKey> lastKey;

    public ClassMapHolder() {
        this.lastKey = new AtomicReference<>();
        this.classesByKey = new ArrayMap<>();
    }
}
