package com.galtero.sdk.bottomDialogs.bankAccount

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponse
import app.bank.callbacks.BankAccountLinkCollector
import app.bank.callbacks.LinkAccountCancelAction
import app.bank.callbacks.LinkAccountInfoAction
import app.bank.callbacks.LinkSheetAction
import app.bank.callbacks.LinkSheetShowListener
import app.bank.callbacks.requireDefaultCreationExtras
import app.bank.callbacks.requireDefaultViewModelFactory
import app.bank.callbacks.requireViewModelStore
import app.focus.setClickFunction
import app.lists.AccountAdapter
import app.payment.manage.ManageBankPaymentCoroutine
import app.payment.manage.runFundInAccounts
import app.sync.EncryptedSyncRepository
import app.sync.UploadCoroutine
import app.ui2.DialogManager
import app.ui2.Resource
import app.util4.empty
import com.app.velvilix.R
import com.galtero.sdk.ui.settings.bankAccountList.ManagePaymentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheet that links a bank account for payouts, opened by the bank accounts screen's add button: it lists the
 * accounts the server offers (the screen's fundInAccountsFlow), and Continue (LinkSheetAction) links the chosen ones
 * (UploadCoroutine); the server's answer shows on the screen, which then asks for its list again. A bank is also linked
 * through its own login (Lean): the link button asks first (LinkAccountInfoAction), then the customer is registered
 * (startLinking), the Lean link runs for that customer (resultState) and its outcome, finalized by the server, shows
 * (navigationState); the cancel button only stops the loading (LinkAccountCancelAction).
 */
class LinkAccountBottomSheet : BottomSheetDialogFragment() {

    /** Told by the account list when a row's selection changes. */
    fun interface SelectionCallback {
        fun invoke()
    }

    /** The linking view model, kept in the host's store (so it outlives the dismissed sheet). */
    val viewModelLazy = ViewModelLazy(EncryptedSyncRepository::class, { requireViewModelStore() },
        { requireDefaultViewModelFactory() }, { requireDefaultCreationExtras() })
    private lateinit var host: ManagePaymentActivity
    private val accounts = AccountAdapter(::onSelectionChanged)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener(LinkSheetShowListener(this@LinkAccountBottomSheet, requireActivity())) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.link_account_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        host = requireActivity() as ManagePaymentActivity
        view.findViewById<RecyclerView>(R.id.rvAccounts).adapter = accounts
        view.findViewById<View>(R.id.btnContinue).setOnClickListener { LinkSheetAction(this, 0).invoke() }
        viewLifecycleOwner.lifecycleScope.launch {
            host.fundingViewModel().fundInAccountsFlow.collect {
                if (it is Resource.SuccessResource) accounts.setItems(it.data?.result ?: arrayListOf())
                else if (it is Resource.ErrorResource) showResultMessage(it.message)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { host.fundingViewModel().runFundInAccounts() }
        view.findViewById<View>(R.id.btnLinkBank).setClickFunction(LinkAccountInfoAction(this))
        view.findViewById<View>(R.id.btnCancel).setClickFunction(LinkAccountCancelAction(this))
        // The customer registered: the Lean link runs for it (the sheet offers no bank, so Lean's own sheet asks).
        viewLifecycleOwner.lifecycleScope.launch {
            host.fundingViewModel().resultState.collect {
                when (it) {
                    is Resource.LoadingResource -> setLoading(true)
                    is Resource.SuccessResource -> host.fundingViewModel().connectLean(requireActivity(), String.empty(),
                        it.data.result.customerId, it.data.result.paymentDestinationId)
                    is Resource.ErrorResource -> {
                        setLoading(false)
                        dialogManager().showSimpleDialog(host, description = it.message)
                    }
                }
            }
        }
        // The link finalized: the sheet closes and the screen shows the answer and its accounts again; a cancelled
        // link only stops the loading, a refused one shows why.
        viewLifecycleOwner.lifecycleScope.launch {
            host.fundingViewModel().navigationState.collect {
                when (it) {
                    is Resource.LoadingResource -> setLoading(true)
                    is Resource.SuccessResource -> {
                        setLoading(false)
                        dismiss()
                        showResultMessage((it.data as ApiResponse).message)
                    }
                    is Resource.ErrorResource -> {
                        setLoading(false)
                        if (it.message != "CANCELLED") dialogManager().showSimpleDialog(host, description = it.message)
                    }
                }
            }
        }
    }

    /** The screen's dialogs. */
    fun dialogManager(): DialogManager = host.dialogManager

    /** Registers the customer for the Lean link; its answer comes on resultState. */
    fun startLinking(showLoading: Boolean) {
        setLoading(showLoading)
        val viewModel = host.fundingViewModel()
        viewModel.viewModelScope.launch { viewModel.registerCustomer() }
    }

    /** While loading, the progress shows and the link button waits. */
    fun setLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.progressBar)?.visibility = if (loading) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.btnLinkBank)?.isEnabled = !loading
    }

    private fun onSelectionChanged() {
        view?.findViewById<View>(R.id.btnContinue)?.isEnabled = accounts.selectedItems.isNotEmpty()
    }

    /** Links the chosen accounts. */
    fun onContinueButtonClicked() {
        val ids = ArrayList(accounts.selectedItems.map { it.id })
        // The answer comes once the sheet is gone, so the screen collects it, for this link only.
        val collector = host.lifecycleScope.launch { BankAccountLinkCollector(this@LinkAccountBottomSheet).collect() }
        host.lifecycleScope.launch { UploadCoroutine(viewModelLazy.value, ids).run(); collector.cancel() }
    }

    fun showLoading() {
        view?.findViewById<View>(R.id.btnContinue)?.isEnabled = false
    }

    /** The server's answer shows on the screen, which asks for its bank accounts again. */
    @Suppress("UNCHECKED_CAST")
    fun showResultMessage(message: String) {
        host.adapter?.showSimpleDialog(host, description = message)
        host.lifecycleScope.launch(block = ManageBankPaymentCoroutine.ManageBankPaymentInnerCoroutine(host, null)
            as suspend CoroutineScope.() -> Unit)
    }
}
