/*
 * Handles a tapped bank row by passing its code back to the previous screen and popping this one.
 * The code goes into the previous entry's saved state under "ifsc_code". Offline, it only shows an
 * error.
 */
package app.bank.lookup

import adddetails.model.BankDetailModel
import app.ui3.isOnline
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.SearchFragment
import androidx.navigation.fragment.NavHostFragment
import kotlin.Pair

class IfscSelectionHandler(private val fragment: SearchFragment) : (BankDetailModel) -> Unit {
    override fun invoke(p0: BankDetailModel) {
        if (!fragment.requireContext().isOnline()) fragment.showNoInternetError()
        else if (fragment.type == "routing") {
            // An empty code writes nothing and leaves the screen open.
            if (p0.routingNo.isNotEmpty()) {
                NavHostFragment.findNavController(fragment).previousBackStackEntry?.savedStateHandle?.set("ifsc_code", Pair("routing", p0.routingNo))
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        } else {
            if (p0.ifscCode.isNotEmpty()) {
                NavHostFragment.findNavController(fragment).previousBackStackEntry?.savedStateHandle?.set("ifsc_code", Pair("ifsc", p0.ifscCode))
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
