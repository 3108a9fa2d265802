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
                    // Replaces the previous entries in sheet.banks with the new result.
                    sheet.banks.clear()
                    sheet.banks.addAll(list)
                    // A fresh copy is submitted so ListAdapter sees a new list instance.
                    sheet.adapter?.submitList(sheet.banks.toList())
                }

                is Resource.ErrorResource -> {
                    sheet.requireContext().showToast(resource.message)
                }
            }
        }
    }
}
