/*
 * Does nothing and returns Unit; fits wherever a Function0 callback is required.
 */
package app.calling.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-op callback.
 */
public final class UnitResultCallback implements Function0<Unit> {

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
