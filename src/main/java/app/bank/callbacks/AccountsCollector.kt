package app.bank.callbacks

import app.util4.showToast
import com.galtero.sdk.bottomDialogs.bankAccount.BankSelectionBottomSheet
import app.ui2.Resource
import kotlinx.coroutines.flow.collectLatest

/**
 * Feeds account results from the view model into the bank selection sheet.
 */
class AccountsCollector(private val sheet: BankSelectionBottomSheet) {
    suspend fun collect() {
        // collectLatest cancels handling of an older result when a newer one arrives.
        sheet.viewModel.accounts.collectLatest { resource ->
            when (resource) {
                is Resource.LoadingResource -> {
                }

                is Resource.SuccessResource -> {
                    // A null list counts as empty.
                    val list = resource.data.result.banksList ?: arrayListOf()
                    // Appends rather than replaces, so a second success duplicates entries in
                    // sheet.banks.
                    sheet.banks.addAll(list)
                    // Submitting the same list instance again can be ignored by ListAdapter as
                    // unchanged.
                    sheet.adapter?.submitList(sheet.banks)
                }

                is Resource.ErrorResource -> {
                    sheet.requireContext().showToast(resource.message)
                }
            }
        }
    }
}
