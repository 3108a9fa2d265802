package app.forward;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Type 0 (the only type its callers use) gives a fresh empty insertion-ordered map.
 */
public final class CallServiceCacheProvider implements Function0 {
    public final int type;

    public CallServiceCacheProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        return new LinkedHashMap();
    }
}
