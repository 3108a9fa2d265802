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
    external override fun initUserInterface()
    var adapter: DialogManager? = null
    private val viewModel: FundingViewModel by viewModels()
    /*
     * Bank account lists; deleting an item calls onDeleteBankItemClicked
     * */
    private val bankItemDeleteCallback: (PayoutSourceModel) -> Unit = ::onDeleteBankItemClicked
    private val bankItemDeleteCallback2: (PayoutSourceModel) -> Unit = ::onDeleteBankItemClicked
    external override fun onClick(view: View)
    /**
     * Selecting a card passes its position together with the card, while deleting a card passes
     * only the card.
     */
    private val cardAdapter = PaymentMethodAdapter(::onCardItemClicked, ::onDeleteCardClicked)
    private val bankAccounts = arrayListOf<PayoutSourceModel>()
    val cards = arrayListOf<SavedCard>()
    external override fun onCreateOptionsMenu(menu: Menu): Boolean
    external override fun onOptionsItemSelected(item: MenuItem): Boolean
    /**
     * The query starts empty, and hasQuery reports whether a search term is currently set.
     */
    var query: String = String.empty()
    external fun updateQuery(query: String)
    external fun refreshCards()
    external fun fundingViewModel(): FundingViewModel
    external fun hasQuery(): Boolean
    external fun onDeleteBankItemClicked(model: PayoutSourceModel)
    external fun onCardItemClicked(card: SavedCard, position: Int)
    external fun onDeleteCardClicked(card: SavedCard)
}
