package app.device2;

import kotlin.ResultKt;
import kotlin.Unit;

public abstract class AsyncSubmitter {
    // Runs the action on the background executor; returns Unit, or a failure result if submitting threw.
    public static final Object submitAsync(UnitActionAdapter ikVar) {
        Object obj;
        try {
            // Kind 0 makes the TaskRunnable call invoke on this adapter.
            BackgroundExecutor.SERVICE.submit(new TaskRunnable(ikVar, 0));
            obj = Unit.INSTANCE;
        } catch (Throwable th) {
            // Errors thrown while the task runs later are not caught here.
            obj = ResultKt.createFailure(th);
        }
        return obj;
    }
}
