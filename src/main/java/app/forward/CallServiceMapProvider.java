package app.forward;

import com.app.velvilix.conversation.main.calling.CallService;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a map by type. Type 0 gives a fresh empty insertion-ordered map; any other type gives
 * the call service map.
 */
public final class CallServiceMapProvider implements Function0 {
    public final int type;

    public CallServiceMapProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new LinkedHashMap();
            default:
                return CallService.getCallServices();
        }
    }
}
