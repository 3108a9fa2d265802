package app.forward;

import com.app.velvilix.conversation.main.calling.CallService;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Type 0 gives a fresh empty insertion-ordered map. Any other type returns the call cache.
 */
public final class CallServiceCacheProvider implements Function0 {
    public final int type;

    public CallServiceCacheProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new LinkedHashMap();
            default:
                return CallService.getCallCache();
        }
    }
}
