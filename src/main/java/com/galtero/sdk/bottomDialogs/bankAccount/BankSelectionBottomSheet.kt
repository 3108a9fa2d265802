package com.galtero.sdk.bottomDialogs.bankAccount

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bank.callbacks.AccountsCollector
import app.bank.callbacks.AccountsViewModel
import app.bank.callbacks.BankAccountAdapter
import app.bank.callbacks.BankSheetShowListener
import app.bank.callbacks.FetchAccountsCoroutine
import app.bank.callbacks.SheetClickRouter
import app.focus.setClickFunction
import app.payments.dto.BanksModel
import com.galtero.sdk.databinding.BankSelectionBottomSheetBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Full-height sheet listing the banks the user can link; picking one hands it to
 * [selectedCodeHandler] and closes the sheet.
 */
@AndroidEntryPoint
class BankSelectionBottomSheet : Hilt_BankSelectionBottomSheet<BankSelectionBottomSheetBinding>(BankSelectionBottomSheetBindingInflater()) {

    /** Builds the sheet's binding; the form of inflater the Hilt base takes. */
    class BankSelectionBottomSheetBindingInflater : (LayoutInflater) -> BankSelectionBottomSheetBinding {
        override fun invoke(inflater: LayoutInflater): BankSelectionBottomSheetBinding =
            BankSelectionBottomSheetBinding.inflate(inflater)
    }

    val viewModel: AccountsViewModel by viewModels()

    /** Every bank loaded so far; the list the adapter shows. */
    val banks = ArrayList<BanksModel>()

    var adapter: BankAccountAdapter? = null

    /** Receives the bank the user picks. */
    var selectedCodeHandler: ((BanksModel) -> Unit)? = null

    override fun initUserInterface(view: View) {
        dialog?.setOnShowListener(BankSheetShowListener(this, requireActivity()))
        adapter = BankAccountAdapter(banks) { bank ->
            selectedCodeHandler?.invoke(bank)
            dismiss()
        }
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.closeIcon.setClickFunction(SheetClickRouter(this, 0))
        viewLifecycleOwner.lifecycleScope.launch { AccountsCollector(this@BankSelectionBottomSheet).collect() }
        viewModel.viewModelScope.launch { FetchAccountsCoroutine(viewModel)() }
    }
}
