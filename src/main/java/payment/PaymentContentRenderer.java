/*
 * Restart lambda for ConfirmDialogKt.ConfirmDialog. Each time Compose re-runs the scope it calls
 * invoke with a composer. The dialog is then redrawn with the captured SheetState held in
 * viewModel and the content, dismiss and retry callbacks.
 */
package payment;

import androidx.compose.material3.SheetState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaymentContentRenderer implements Function2 {
    public final Function0 contentCallback, dismissCallback, retryCallback;
    public final int changedFlags;
    public final SheetState viewModel;
    public PaymentContentRenderer(SheetState viewModel, Function0 contentCallback, Function0 dismissCallback, Function0 retryCallback, int changedFlags) {
        this.viewModel = viewModel;
        this.contentCallback = contentCallback;
        this.dismissCallback = dismissCallback;
        this.retryCallback = retryCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        Composer composer2 = (Composer)composer;
        ((Integer)changedObj).getClass();
        int changedFlags = this.changedFlags;
        // The flags come from the capture with the low bit set: captured 4 becomes 5 before
        // updateChangedFlags, so every restart derives the same value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ConfirmDialogKt.ConfirmDialog(viewModel, contentCallback, dismissCallback, retryCallback, composer2, changed, 0);
        return Unit.INSTANCE;
    }
}
