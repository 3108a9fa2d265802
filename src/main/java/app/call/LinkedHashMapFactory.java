/*
 * Supplies a new, empty LinkedHashMap on every call, so each caller gets a separate map that keeps
 * its keys in insertion order.
 */
package app.call;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class LinkedHashMapFactory implements Function0<Map<String, Object>> {
    @Override
    public final Map<String, Object> invoke() {
        return new LinkedHashMap<>();
    }
}
