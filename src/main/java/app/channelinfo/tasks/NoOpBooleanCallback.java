package app.channelinfo.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that ignores its boolean argument.
 */
public final class NoOpBooleanCallback implements Function1<Boolean, Unit> {

    @Override
    public Unit invoke(Boolean granted) {
        return Unit.INSTANCE;
    }
}
