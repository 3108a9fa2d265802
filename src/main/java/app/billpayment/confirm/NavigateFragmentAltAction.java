/*
 * A Kotlin no-argument callback with the same behaviour as NavigateFragmentAction: on invoke it
 * finds the held fragment's navigation controller and opens the bill-payment success destination.
 */
package app.billpayment.confirm;

import androidx.navigation.fragment.NavHostFragment;
import com.app.velvilix.R;
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateFragmentAltAction implements Function0 {
    /**
     * The controller is looked up from this fragment at invoke time, not at construction.
     */
    public final ConfirmBillPaymentFragment fragment;

    public NavigateFragmentAltAction(ConfirmBillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // navigates to the destination with the given resource id
        NavHostFragment.findNavController(this.fragment).navigate(R.id.billPaymentSuccessFragment, null, null, null);
        return Unit.INSTANCE;
    }
}
