package app.converter.registry;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An ArrayMap from MultiClassKey to class lists, plus an atomically replaced last key.
 */
public final class ClassMapHolder {
    public final ArrayMap<MultiClassKey, List<Class<?>>> classesByKey;
    public final AtomicReference<MultiClassKey> lastKey;

    public ClassMapHolder() {
        this.lastKey = new AtomicReference<>();
        this.classesByKey = new ArrayMap<>();
    }
}
