package beneficiaries

import androidx.navigation.fragment.findNavController
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment

/**
 * Receives the position the delivery options sheet reports: the chosen option of the quote becomes
 * the shared request that the new-beneficiary form reads, and the form opens. A position outside
 * the quote's options (-1) changes nothing.
 */
class DeliveryOptionSelectedHandler(private val fragment: BeneficiariesFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val option = fragment.sharedViewModel.quote?.deliveryOpts?.getOrNull(index) ?: return
        fragment.sharedViewModel.request = option
        fragment.findNavController().navigate(R.id.actionBankTransfer)
    }
}
