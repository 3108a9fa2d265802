/*
 * Restart lambda for PaymentScreenKt.PaymentScreen. Each time Compose re-runs the scope, invoke
 * redraws the screen with the composer it receives. It uses the captured FundInViewModel, the
 * submit, cancel and dismiss actions, and the validate function.
 */
package payment;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentFormRenderer implements Function2 {
    public final Function0 onSubmit, onCancel, onDismiss;
    public final FundInViewModel formState;
    public final Function1 onValidate;
    public final int changedFlags;

    public PaymentFormRenderer(FundInViewModel formState, Function0 onSubmit, Function0 onCancel, Function1 onValidate, Function0 onDismiss, int changedFlags) {
        this.formState = formState;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.onValidate = onValidate;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        Composer composer2 = (Composer)composer;
        ((Integer)changedObj).intValue();
        int changedFlags = this.changedFlags;
        // The flags are rebuilt from the capture, not from the incoming Integer: captured 0
        // becomes 1 before updateChangedFlags on every restart.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PaymentScreenKt.PaymentScreen(formState, onSubmit, onCancel, onValidate, onDismiss, composer2, updatedChanged);
        return Unit.INSTANCE;
    }
}
