/*
 * Navigation callback that opens the advert destination from the given bills fragment's nav
 * controller. It passes a bundle whose boolean "keyData" is set to true.
 */
package app.bills.flow;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import com.galtero.sdk.R;
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillsNavigationAction implements Function0 {
    public final GetBillsFragment fragment;

    public BillsNavigationAction(GetBillsFragment getBillsFragment) {
        this.fragment = getBillsFragment;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("keyData", true);
        // Null navigation options and null extras mean the destination opens with the controller's
        // default behaviour.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.nav_advertFragment, bundle, null, null);
        return Unit.INSTANCE;
    }
}
