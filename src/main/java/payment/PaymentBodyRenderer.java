/*
 * Re-runs ConfirmDialogKt.SaveCardContent with the two captured callbacks when Compose restarts
 * this scope. It passes the composer it receives and flags derived from those captured at the
 * first call.
 */
package payment;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaymentBodyRenderer implements Function2 {
    public final Function0 primaryCallback, secondaryCallback;
    public final int changedFlags;
    public PaymentBodyRenderer(Function0 primaryCallback, Function0 secondaryCallback, int changedFlags) {
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        Composer composer2 = (Composer)composer;
        ((Integer)changedObj).intValue();
        int changedFlags = this.changedFlags;
        // The low bit is set on the captured flags before updateChangedFlags: for example,
        // captured 0b0110 becomes 0b0111, the same on every restart.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ConfirmDialogKt.SaveCardContent(primaryCallback, secondaryCallback, composer2, updatedChanged);
        return Unit.INSTANCE;
    }
}
