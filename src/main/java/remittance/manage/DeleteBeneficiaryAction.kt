/*
 * Deletes one beneficiary when invoked. It checks connectivity through the fragment's context and
 * shows the fragment's no-internet error when offline. Otherwise it starts
 * DeleteBeneficiaryCoroutine in the beneficiary view model's scope, passing a one-element list
 * with the stored item's id.
 */
package remittance.manage

import adddetails.model.BeneficiaryModel
import app.ui3.isOnline
import app.beneficiary2.DeleteBeneficiaryCoroutine
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DeleteBeneficiaryAction(
    val fragment: RemittanceManageMoreFragment,
    val item: BeneficiaryModel
) : (BeneficiaryModel) -> Unit {
    /**
     * The argument is ignored, and the id always comes from the item given to the constructor.
     */
    override fun invoke(it: BeneficiaryModel) {

        if (!fragment.requireContext().isOnline()) {
            fragment.showNoInternetError()
        } else {
            with(fragment.beneficiaryViewModel) {
                viewModelScope.launch {
                    DeleteBeneficiaryCoroutine(
                        this@with,
                        mutableListOf(
                            item.beneficiaryId.orEmpty()
                        )
                    ).run()
                }
            }
        }
    }
}
