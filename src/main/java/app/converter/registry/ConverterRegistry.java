/*
 * Keeps a map from TypeKey to FormContent together with an atomically replaced last key. It also
 * has one shared fallback FormContent, built once when the class loads.
 */
package app.converter.registry;

import keys.TypeKey;

import app.transcode2.UnitTranscoder;

import loading.FormContent;
import loading.FormField;

import maps.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterRegistry {
    public static final FormContent<?, ?, ?> defaultConverter;
    public final ArrayMap<TypeKey, FormContent<?, ?, ?>> converters;
    public final AtomicReference<TypeKey> lastKey;

    static {
        // The fallback uses Object for all three types. Its one FormField also uses Object three
        // times, with an empty list, a UnitTranscoder and null as the last argument.
        Class type = Object.class;
        defaultConverter = new
                FormContent(
                type,
                type,
                type,
                Collections.singletonList(
                        new FormField<
                                Object, Object, Object>(
                                type,
                                type,
                                type,
                                Collections.emptyList(),
                                new UnitTranscoder<>(),
                                null
                        )
                ),
                null
        );
    }

    /**
     * The map starts empty and lastKey starts out holding null.
     */
    public ConverterRegistry() {
        this.converters = new ArrayMap();
        this.lastKey = new AtomicReference();
    }
}
