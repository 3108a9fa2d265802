package app.forward;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a map by type. Type 0 (the only type its callers use) gives a fresh empty
 * insertion-ordered map.
 */
public final class CallServiceMapProvider implements Function0 {
    public final int type;

    public CallServiceMapProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        return new LinkedHashMap();
    }
}
