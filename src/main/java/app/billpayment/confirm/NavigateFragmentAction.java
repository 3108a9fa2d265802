/*
 * A Kotlin no-argument callback that, when invoked, looks up the held fragment's navigation
 * controller and moves it to the bill-payment success destination, returning Unit.
 */
package app.billpayment.confirm;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.R;
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateFragmentAction implements Function0 {
    /**
     * The controller is looked up from this fragment only when invoke runs, not at construction.
     */
    public final ConfirmBillPaymentFragment fragment;

    public NavigateFragmentAction(ConfirmBillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // navigates to the destination with the given resource id
        NavHostFragment.findNavController(this.fragment).navigate(R.id.billPaymentSuccessFragment, null, null, null);
        return Unit.INSTANCE;
    }
}
