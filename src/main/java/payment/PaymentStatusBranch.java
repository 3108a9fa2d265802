/*
 * Picks one of two actions by the transaction status in the captured payment UI state. CANCELLED
 * or FAILED, in any letter case, calls onFailed; every other status calls onSuccess.
 */
package payment;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentStatusBranch implements Function0 {
    public final Function0 onFailed;
    public final Function0 onSuccess;
    public final MutableState paymentState;
    public PaymentStatusBranch(MutableState paymentState, Function0 onFailed, Function0 onSuccess) {
        this.onFailed = onFailed;
        this.onSuccess = onSuccess;
        this.paymentState = paymentState;
    }

    @Override
    public final Object invoke() {
        String status = ((PaymentUiState) paymentState.getValue()).getTransactionStatus();
        // A null status becomes empty, so it matches neither word and ends in onSuccess. Likewise
        // "cancelled" goes to onFailed and "SUCCESS" to onSuccess.
        if (status == null) {
            status = "";
        }
        if (status.equalsIgnoreCase("CANCELLED")) {
            this.onFailed.invoke();
        } else {
            // The state is read again here rather than reusing status, so a change between the two
            // reads decides this branch.
            String latestStatus = ((PaymentUiState) paymentState.getValue()).getTransactionStatus();
            if (latestStatus == null) {
                latestStatus = "";
            }
            // The comparison ignores case, so "Failed" also goes to onFailed.
            if (latestStatus.equalsIgnoreCase("FAILED")) {
                onFailed.invoke();
            } else {
                onSuccess.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
