package app.call;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class LinkedHashMapFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Each call gives a new empty map that keeps insertion order.
        return new LinkedHashMap<>();
    }
}
