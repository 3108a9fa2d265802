/*
 * Callback contract for reacting to an action on a bills fragment.
 */
package app.bills.flow;

import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment;

public interface GetBillsListener {
    void onBillsAction(GetBillsFragment getBillsFragment);
}
