/*
 * Callback on a fragment receiver whose kind picks the action. Kind 0 runs the bill option sheet's
 * presenter callback and dismisses the sheet. Any other kind reads the argument as a selected
 * index and navigates from the add-account screen to the biller options screen with that index.
 */
package ui.listeners

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.galtero.sdk.bottomDialogs.blrs.BillOptionSelectionSheet
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment

class OptionDispatcher(
    private val receiver: Fragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sheet = receiver as BillOptionSelectionSheet
                sheet.presenter.invoke()
                sheet.dismiss()
            }
            else -> {
                // A non-Int argument throws here, before any navigation.
                val selection = value as Int
                val fragment = receiver as AddNewBillAccountFragment
                val bundle = Bundle()
                // The bundle always sets keyData to false, and selectedIndex carries the chosen
                // position to the destination.
                bundle.putBoolean("keyData", false)
                bundle.putInt("selectedIndex", selection)
                fragment.findNavController().navigate(R.id.action_addNewBillAccountFragment_to_billerOptionFragment, bundle, null, null)
            }
        }
    }
}
