package app.amount.sheet;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handler for a job.
 */
public final class FlagClearAction implements Function1 {
    public final MutableState<Boolean> $isSheetDismissed;

    public FlagClearAction(MutableState<Boolean> isSheetDismissed) {
        this.$isSheetDismissed = isSheetDismissed;
    }

    /**
     * Sets [$isSheetDismissed] to false when the observed job completes.
     *
     * @param obj the completion cause, or null.
     */
    @Override
    public final Object invoke(Object obj) {
        // The cause is not used; the flag resets whatever the outcome.
        Throwable cause = (Throwable) obj;
        this.$isSheetDismissed.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
