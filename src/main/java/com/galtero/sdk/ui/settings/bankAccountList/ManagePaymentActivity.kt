package com.galtero.sdk.ui.settings.bankAccountList

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import binding.ManagePaymentBinding
import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet
import app.payments.dto.PayoutSourceModel
import fundin.model.SavedCard
import velvilix.Loader
import app.ui2.DialogManager
import app.util4.empty
import app.payment.manage.FundingViewModel
import app.payment.manage.ManagePaymentActivityBase
import app.paymentmethods.PaymentMethodAdapter
import androidx.lifecycle.lifecycleScope
import app.lists.TransactionAdapter
import app.payment.manage.ManageBankPaymentCoroutine
import app.payment.manage.ManagePaymentAccountProvider
import app.payment.manage.ManagePaymentCoroutine
import app.payment.manage.ManagePaymentStateProvider
import app.payment.manage.loadPayments
import app.ui2.Resource
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * Link/delete bank accounts and saved cards added to your account.
 * */
class ManagePaymentActivity : ManagePaymentActivityBase(ManagePaymentBinding::inflate), View.OnClickListener {
    companion object {
        /**
         * The library is loaded before Loader.l, and every external method below depends on both
         * having run when the class was first used.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(-1174555112)
        }
    }
    private var menuItem: MenuItem? = null
    private var linkAccountSheet: LinkAccountBottomSheet? = null
    /**
     * The bank account list (TransactionAdapter, its delete target calling bankItemDeleteCallback) is shown, the
     * add button opens the bank-linking sheet (onClick);
     * the bank accounts and their removals are followed (ManageBankPaymentCoroutine, ManagePaymentCoroutine)
     * before the server is asked for the accounts (ManageBankPaymentInnerCoroutine). The saved cards are listed beside
     * them (cardAdapter, filled from the view model's saved cards; a removal asks for them again) and asked for
     * (refreshCards).
     */
    @Suppress("UNCHECKED_CAST")
    override fun initUserInterface() {
        (binding as ManagePaymentBinding).rvBankAccountList.adapter = TransactionAdapter(bankItemDeleteCallback)
        (binding as ManagePaymentBinding).btnAddAccount.setOnClickListener(this)
        lifecycleScope.launch(block = ManageBankPaymentCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = ManagePaymentCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = ManageBankPaymentCoroutine.ManageBankPaymentInnerCoroutine(this, null)
            as suspend CoroutineScope.() -> Unit)
        (binding as ManagePaymentBinding).rvSavedCards.adapter = cardAdapter
        lifecycleScope.launch {
            viewModel.fundInBankFlow2.collect {
                if (it is Resource.SuccessResource) {
                    cards.clear()
                    cards.addAll(it.data.result)
                    cardAdapter.submitList(ArrayList(cards))
                }
            }
        }
        lifecycleScope.launch {
            viewModel.deleteCardFlow.collect {
                // A removed card is followed by the cards asked for again; a refused removal shows the server's message.
                if (it is Resource.SuccessResource) refreshCards()
                else if (it is Resource.ErrorResource) adapter?.showSimpleDialog(this@ManagePaymentActivity, description = it.message)
            }
        }
        refreshCards()
    }
    var adapter: DialogManager? = null
    private val viewModel: FundingViewModel by viewModels()
    /*
     * Bank account lists; deleting an item calls onDeleteBankItemClicked
     * */
    private val bankItemDeleteCallback: (PayoutSourceModel) -> Unit = ::onDeleteBankItemClicked
    private val bankItemDeleteCallback2: (PayoutSourceModel) -> Unit = ::onDeleteBankItemClicked
    /** The add button opens the bank-linking sheet. */
    override fun onClick(view: View) {
        if (view.id == R.id.btnAddAccount) linkAccountSheet = LinkAccountBottomSheet().also { it.show(supportFragmentManager, null) }
    }
    /**
     * Selecting a card passes its position together with the card, while deleting a card passes
     * only the card.
     */
    private val cardAdapter = PaymentMethodAdapter(::onCardItemClicked, ::onDeleteCardClicked)
    private val bankAccounts = arrayListOf<PayoutSourceModel>()
    val cards = arrayListOf<SavedCard>()
    /** The one menu action, Delete. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuItem = menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.delete)
        return true
    }

    /** Delete turns the lists' selection mode on or off: the rows' delete targets show only in it. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_delete) return super.onOptionsItemSelected(item)
        val bankList = (binding as ManagePaymentBinding).rvBankAccountList.adapter as TransactionAdapter
        bankList.setSelectionMode(!bankList.selectionMode)
        cardAdapter.selectionMode = bankList.selectionMode
        cardAdapter.notifyDataSetChanged()
        return true
    }
    /**
     * The query starts empty, and hasQuery reports whether a search term is currently set.
     */
    var query: String = String.empty()
    external fun updateQuery(query: String)
    /** Asks the server for the saved cards (loadPayments); the list shows them as they come. */
    fun refreshCards() {
        lifecycleScope.launch { loadPayments(viewModel) }
    }
    /** The screen's view model. */
    fun fundingViewModel(): FundingViewModel = viewModel
    external fun hasQuery(): Boolean
    /** A bank account's delete target asks first; its confirmation removes it (ManagePaymentStateProvider). */
    @Suppress("UNCHECKED_CAST")
    fun onDeleteBankItemClicked(model: PayoutSourceModel) {
        adapter?.showSimpleDialog(this, description = getString(R.string.remove_bank_account_confirm),
            onPositiveButtonClick = ManagePaymentStateProvider(this, model) as () -> Unit)
    }
    external fun onCardItemClicked(card: SavedCard, position: Int)
    /** A card's delete target asks first; its confirmation removes it (ManagePaymentAccountProvider). */
    @Suppress("UNCHECKED_CAST")
    fun onDeleteCardClicked(card: SavedCard) {
        adapter?.showSimpleDialog(this, description = getString(R.string.remove_card_confirm),
            onPositiveButtonClick = ManagePaymentAccountProvider(this, card) as () -> Unit)
    }
}
