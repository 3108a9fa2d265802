/*
 * This fragment lets the user type an amount in either the send field or the receive field and
 * asks the activity-scoped view model for a quote. It writes the quoted send and receive amounts
 * back into both fields. It also shows the selected recipient's currency and flag and a list of
 * recent transactions with "send again" shortcuts. Submitting checks connectivity, the feature
 * flag, the auth state and the amount limits before starting a remittance. The pair
 * sourceRate/targetRate records which field drives the quote, and isRefreshing keeps the
 * fragment's own writes into the fields from triggering new fetches. initUserInterface registers
 * every collector before it triggers the first load, so the first emissions are handled.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange

import app.lists.RecentTransactionsAdapter
import app.ui2.Resource
import ad.RemittanceViewModel
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.isOnline
import app.ui3.setGone as gone
import app.ui3.setVisible as visible
import app.auth.gate.AuthGate
import app.auth.gate.AuthState
import app.moengage.AnalyticsTracker
import app.focus.setupDecimalInput
import app.focus.MoneyFormat.parseScaledDecimal
import app.focus.MoneyFormat.toMoneyDecimal
import app.focus.MoneyFormat.formatThousands
import app.focus.setClickHandler
import app.ui2.ImageLoader.loadCountryFlag
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import app.binding2.ExchangeRateBinding as FragmentExchangeRateBinding
import com.galtero.sdk.ui.internalMoneyTransfer.bottomsheet.CountrySelectionBottomSheet
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.transaction.transactionDetail.TransactionDetailActivity
import com.galtero.sdk.ui.transaction.transactionHistory.TransactionListActivity
import transactions.TransactionItem as TransactionsList
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Gravity
import android.transition.Slide

/**
 * Hilt injects the fields. The base class inflates the binding. The fragment is the click listener
 * for its own views and the menu provider for the host activity.
 */
@AndroidEntryPoint
@Instrumented
class ExchangeRateFragment : Hilt_ExchangeRateFragment<FragmentExchangeRateBinding>(FragmentExchangeRateBinding::inflate),
    View.OnClickListener, MenuProvider {
    /**
     * Send amount of the last quote request while the send field drives quoting. The watchers and
     * ensureDefaultRates set this or targetRate and clear the other.
     */
    internal var sourceRate: String? = null
    /**
     * Receive amount of the last quote request while the receive field drives quoting. It is null
     * whenever sourceRate is set by a watcher or ensureDefaultRates.
     */
    private var targetRate: String? = null
    /**
     * This instance is scoped to the host activity, so the remittance list and the selected
     * recipient outlive this fragment's view. The other RemittanceViewModel below is scoped to the
     * fragment and supplies transactions and send-again lookups.
     */
    private val viewModel: RemittanceViewModel by activityViewModels()

    @Inject
    lateinit var authenticationUtils: AuthGate

    @Inject
    lateinit var transferHelper: AnalyticsTracker
    private var transactionAdapter: RecentTransactionsAdapter? = null
    private val remittanceViewModel: remittance.RemittanceViewModel by viewModels()
    private lateinit var countrySelectionBottomSheet: CountrySelectionBottomSheet
    private var defaultAmount: String = "0.0"
    /**
     * Latest count from prevRemittanceFlow, clamped so that a negative count such as -3 is stored
     * as 0.
     */
    private var pendingCount = 0
    /**
     * Holds the collector started by the latest send-again tap, so that the next tap can cancel it
     * before starting another.
     */
    private var sendAgainJob: Job? = null

    /**
     * While true, both amount watchers return at once. It is set around each programmatic write
     * into the fields so that showing a quote does not request another quote.
     */
    private var isRefreshing = false

    companion object {
        /** A new exchange rate screen that slides in from the end when its activity adds it. */
        fun createWithSlide() = ExchangeRateFragment().apply { enterTransition = Slide(Gravity.END) }
    }

    /**
     * The button is enabled only when both fields hold some text. It is called after every edit
     * and after each quote success or quote error.
     */
    internal fun updateSubmitButtonState() {
        val b = binding
        b.submitBtn.isEnabled =
            b.sourceRateEt.text.toString().isNotEmpty() && b.targetRateEt.text.toString().isNotEmpty()
    }
    /**
     * Makes exactly one side drive the quote and keeps that side positive. Both null gives source
     * "1.0". Source "0" compares at or below zero, so source becomes "1.0" and target is cleared.
     * Target "250" with source null is kept. The fetch below always sends "1.0" on the driving
     * side.
     */
    internal fun ensureDefaultRates() {
        if (sourceRate == null && targetRate == null) {
            sourceRate = "1.0"
        } else if (sourceRate != null) {
            targetRate = null
            if (parseScaledDecimal(2, sourceRate!!) <= parseScaledDecimal(2, "0.0"))
                sourceRate = "1.0"
        } else {
            sourceRate = null
            if (parseScaledDecimal(
                    2,
                    targetRate ?: "0.0"
                ) <= parseScaledDecimal(2, "0.0")
            )
                targetRate = "1.0"
        }
        // A null target means the send side drives, so "1.0" goes in the first argument. Otherwise
        // it goes in the second argument, with null in the first.
        if (targetRate == null) {
            viewModel.fetchRates("1.0")
        } else {
            viewModel.fetchRates(null, "1.0")
        }
    }

    /**
     * With no recipient selected, the currency text is blank and the flag is looked up with an
     * empty country code.
     */
    private fun updateRecipientHeader() {
        val binding = binding
        val remittance = viewModel.selectedRemittance
        val currencyCode = remittance?.receiveCurrency ?: ""
        binding.currencyName.text = currencyCode
        loadCountryFlag(
            binding.flagImage,
            (remittance?.countryCodeAlpha2 ?: "").lowercase(),
            requireContext()
        )
    }

    /**
     * An empty list hides the list and the "view all" link and shows the empty-state text instead.
     * A non-empty list does the reverse.
     */
    private fun showTransactions(list: ArrayList<TransactionsList>) {
        transactionAdapter?.setItems(list)
        binding.apply {
            if (list.isEmpty()) {
                recycleRecentRemittance.gone()
                tvEmptyTransactions.visible()
                tvViewAll.gone()
            } else {
                recycleRecentRemittance.visible()
                tvViewAll.visible()
                tvEmptyTransactions.gone()
            }
        }
    }


    /**
     * Runs only when the menu provider was registered, which happens when editing is not disabled.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_imt_delivery_mode, menu)
    }

    /**
     * The edit action returns true even when offline, so the item counts as handled after the
     * alert. Online, it opens the delivery mode screen with extra_edit_beneficiary set to true.
     * Any other item returns false.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.actionEdit -> {
                if (!requireContext().isOnline()) {
                    showNetworkConnectionAlert()
                } else {
                    val navIsDelivery = true
                    val args = Bundle().apply {
                        putBoolean("extra_edit_beneficiary", navIsDelivery)
                    }
                    findNavController().navigate(
                        R.id.action_exchangeRateActivity_to_deliveryModeFragment,
                        args
                    )
                }
                true
            }

            else -> false
        }
    }

    override fun initUserInterface(view: View) {
        (activity as ExchangeRateActivity).setToolbarTitle(getString(R.string.money_transfer))

        // The provider is tied to the view lifecycle at RESUMED, so the menu shows only while this
        // view is resumed and is removed when the view is destroyed.
        if (!stringHelper().isEditDisabled()) {
            requireActivity().addMenuProvider(
                this,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
        // The transaction session start value is reset to 0 each time the view is built.
        stringHelper().setTransactionSessionStarted(0L)
        val binding = binding
        val loggedInUserId = stringHelper().getStringValue("logged_in_user_id")
        // The adapter gets the click and send-again handlers of this fragment and the logged-in
        // user id read from preferences.
        transactionAdapter = RecentTransactionsAdapter(
            ::onTransactionClicked,
            loggedInUserId,
            ::onSendAgainClicked,
            true
        )
        binding.recycleRecentRemittance.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = transactionAdapter
        }
        // Both amount fields allow up to 11 integer digits, with no overall length limit.
        setupDecimalInput(binding.sourceRateEt, withLengthLimit = false, maxLength = 0, integerDigits = 11)
        setupDecimalInput(binding.targetRateEt, withLengthLimit = false, maxLength = 0, integerDigits = 11)


        // Send-side watcher. Empty text counts as "0.0". It marks the send side as driving, clears
        // targetRate and requests a quote, so typing "100" calls fetchRates("100").
        binding.sourceRateEt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (isRefreshing) return
                    isRefreshing = true

                    var txt = s?.toString() ?: ""
                    if (txt.isEmpty()) txt = "0.0"
                    sourceRate = txt
                    targetRate = null
                    viewModel.fetchRates(txt)

                    isRefreshing = false
                }
            },
        )

        // Receive-side mirror of the watcher above. Typing "500" sets targetRate to "500", clears
        // sourceRate and calls fetchRates(null, "500").
        binding.targetRateEt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (isRefreshing) return
                    isRefreshing = true

                    var txt = s?.toString() ?: ""
                    if (txt.isEmpty()) txt = "0.0"
                    targetRate = txt
                    sourceRate = null
                    viewModel.fetchRates(null, txt)

                    isRefreshing = false
                }
            },
        )
        binding.submitBtn.setClickHandler(this)
        binding.currencyName.setClickHandler(this)
        binding.tvViewAll.setClickHandler(this)
        binding.toolbar.back.setClickHandler(this)
        // Only the count from each emission is kept. Its first component is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.prevRemittanceFlow.collectLatest { (_, count) ->
                pendingCount = maxOf(0, count)
            }
        }
        // A success with a null result is ignored. Amounts are written back only when the payload
        // carries an exchange rate.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.quoteState.collectLatest { state ->
                when (state) {
                    is Resource.SuccessResource -> {
                        val payload = state.data.result ?: return@collectLatest
                        val tempRate = payload.exchangeRate

                        if (tempRate != null) {
                            // Suppress the amount watchers while the quoted amounts are shown
                            isRefreshing = true
                            // The send amount is written before the receive amount. Both writes
                            // happen while the guard is set, so neither watcher refetches. The
                            // doAfterTextChanged listeners added later are not guarded and still
                            // run.
                            this@ExchangeRateFragment.binding.sourceRateEt.setText(payload.sendAmount)
                            this@ExchangeRateFragment.binding.targetRateEt.setText(payload.receiveAmount)
                            isRefreshing = false
                            updateSubmitButtonState()
                        }
                    }

                    is Resource.ErrorResource -> {
                        updateSubmitButtonState()
                    }

                    else -> {

                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Non-success emissions are skipped. On a non-empty list, a default recipient is
            // chosen only if none is selected. Default rates are seeded only when neither side has
            // a value, so a re-emitted list does not replace an amount the user typed.
            viewModel.remittancesState.collectLatest { state ->
                val remittances = if (state is Resource.SuccessResource) viewModel.remittances else return@collectLatest

                if (remittances.isNotEmpty()) {
                    // First time → show default recipient
                    if (viewModel.selectedRemittance == null) {
                        viewModel.setDefaultRemittance()
                    }

                    updateRecipientHeader()

                    // Load default rate once (only if not already set)
                    if (sourceRate == null && targetRate == null) {
                        ensureDefaultRates()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ratesState.collectLatest { state ->
                // A started remittance's quote opens the delivery options once per emission.
                if (state is Resource.SuccessResource) {
                    findNavController().navigate(
                        R.id.action_exchangeRateActivity_to_deliveryModeFragment
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // One collector shows the error message of either flow, whichever emits an
            // ErrorResource.
            merge(viewModel.remittancesState, viewModel.ratesState).collectLatest { state ->
                if (state is Resource.ErrorResource) showMessage(message = state.message)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            remittanceViewModel.transactionsFlow.collectLatest { items ->
                showTransactions(items)
            }
        }
        // These listeners are added after the guarded TextWatchers. They refresh the button on
        // every change, including the quote write-back.
        binding.sourceRateEt.doAfterTextChanged {
            updateSubmitButtonState()
        }
        binding.targetRateEt.doAfterTextChanged {
            updateSubmitButtonState()
        }
        updateSubmitButtonState()
        // Without a cached remittance list, loading is started and the remittances collector above
        // finishes the setup. With a cached list, the header is filled at once, and rates are
        // seeded only if a recipient is already selected.
        if (viewModel.remittances.isEmpty()) {
            viewModel.loadRemittances()
        } else {
            updateRecipientHeader()
            if (viewModel.selectedRemittance != null) {
                ensureDefaultRates()
            }
        }
        // The currently held transaction items are shown before the flow emits, so the list is not
        // blank in the meantime.
        showTransactions(remittanceViewModel.transactionItems)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                findNavController().popBackStack()
            }

            R.id.tvViewAll -> {
                if (!requireContext().isOnline()) {
                    showNetworkConnectionAlert()
                } else {
                    this@ExchangeRateFragment.activity?.let {
                        val intent =
                            Intent(requireContext(), TransactionListActivity::class.java).apply {
                                putExtra("extra_is_remittance", true)
                            }
                        it.startActivity(intent)
                    }
                }
            }

            // The country sheet is created once and reused. Its dismiss callback refreshes the
            // header and re-seeds the rates for the newly chosen recipient. The isAdded check
            // stops a second tap from adding the sheet while it is open.
            R.id.cardCountryCc, R.id.currencyName -> {
                if (!requireContext().isOnline()) {
                    showNetworkConnectionAlert()
                    return
                } else {
                    if (!::countrySelectionBottomSheet.isInitialized) {
                        countrySelectionBottomSheet = CountrySelectionBottomSheet().apply {
                            onDismissCallback = {
                                updateRecipientHeader()
                                ensureDefaultRates()
                            }
                        }
                    }
                    if (!countrySelectionBottomSheet.isAdded) {
                        countrySelectionBottomSheet.show(childFragmentManager, "Country Sheet")
                    }
                }
            }

            // The checks run in this order: connectivity, the imt feature flag, the four blocking
            // auth states, the selected recipient, the minimum limit, then the maximum limit. Each
            // failing check shows its message and returns before startRemittance is called.
            R.id.submit_btn -> {
                if (!requireContext().isOnline()) {
                    showNetworkConnectionAlert()
                    return
                }
                val imtFlag = stringHelper().features().imt
                if (imtFlag.enabled) {
                    when (authenticationUtils.resolveState()) {
                        AuthState.KycRequiredState -> {
                            showAuthStateDialog(AuthState.KycRequiredState)
                            return
                        }

                        AuthState.KycUnderReviewState -> {
                            showAuthStateDialog(AuthState.KycUnderReviewState)
                            return
                        }

                        AuthState.DeletionInProgressState -> {
                            showAuthStateDialog(AuthState.DeletionInProgressState)
                            return
                        }

                        AuthState.PinNotSetupState -> {
                            showAuthStateDialog(AuthState.PinNotSetupState)
                            return
                        }

                        else -> {
                        }
                    }
                    // Both limits are checked against the send field's amount at scale 2. With an
                    // imt_min_limit of 10, an entry of 9.99 compares below toMoneyDecimal(10) and
                    // stops with the minimum message, which shows the currency and the
                    // thousands-formatted limit.
                    val targetAmount = parseScaledDecimal(2, binding.sourceRateEt.text.toString())
                    val max_Limit = stringHelper().getIntPref("imt_max_limit")
                    val min_limit = stringHelper().getIntPref("imt_min_limit")

                    if (viewModel.selectedRemittance == null) {
                        showMessage(message = getString(R.string.select_delivery_mode))
                        return
                    } else if (targetAmount.compareTo(toMoneyDecimal(min_limit)) < 0) {
                        val title = getString(R.string.information)
                        showMessage(
                            title,
                            getString(
                                R.string.minlimit,
                                "${stringHelper().getCurrency()} ${formatThousands(min_limit)}"
                            )
                        )
                        return
                    } else if (stringHelper().getStringValue("cp_user_type")
                            .equals("NORMAL", ignoreCase = true)
                    ) {
                        if (targetAmount.compareTo(toMoneyDecimal(max_Limit)) > 0) {
                            val title = getString(R.string.information)
                            showMessage(
                                title,
                                getString(
                                    R.string.maxlimit,
                                    "${stringHelper().getCurrency()} ${formatThousands(max_Limit)}"
                                )
                            )
                            return
                        }
                    }

                    // Proceed to remittance using ViewModel
                    val apiRate = sourceRate
                    // Whichever side drove the last request is passed as is. After typing 500 in
                    // the receive field, the call is startRemittance(null, "500"). Quote
                    // write-backs do not change these values.
                    val tempApiRate = targetRate
                    viewModel.startRemittance(apiRate, tempApiRate)
                } else {
                    // With the feature off, the flag's own disabled text is shown with an empty
                    // dismiss action.
                    showDisabledMessage(
                        imtFlag.disabledText
                    ) {
                        // Dismiss listener
                    }
                    return
                }
            }

            // Shows an information dialog about the cash pickup option. Nothing else changes.
            R.id.persian -> {
                dialogManager().showDetailDialog(
                    requireContext(),
                    titleImg = R.drawable.ic_info_bank_money,
                    titleStringResource = getString(R.string.persian_cash_pickup),
                    descriptionStringResource = getString(R.string.dialog_persian_message)
                )
            }
        }
    }

    /**
     * Only the four states blocked on submit produce a dialog. Any other state does nothing. The
     * under-review message uses the cp_kyc_message preference and falls back to the bundled text
     * when that preference is empty.
     */
    private fun showAuthStateDialog(state: AuthState) {
        when (state) {
            AuthState.DeletionInProgressState -> {
                dialogManager().showDetailDialog(
                    requireContext(),
                    titleImg = R.drawable.ic_deletion_in_progress_new,
                    titleStringResource = getString(R.string.profile_deletion_in_progress),
                    descriptionStringResource = stringHelper().getStringValue("deletion_in_progress_message"),
                    titleColor = requireContext().getColor(R.color.primaryButtonColor)
                )
            }

            AuthState.KycUnderReviewState -> {
                showMessage(
                    getString(R.string.reviewing_docs),
                    stringHelper().getStringValue("cp_kyc_message").ifEmpty {
                        getString(R.string.kyc_reviewing_message)
                    }, icon = R.drawable.ic_under_review_new
                )
            }

            AuthState.KycRequiredState -> {
                // Confirming the KYC dialog navigates to the imt_journey_dest destination.
                dialogManager().showDetailDialog(
                    requireActivity(),
                    R.string.delete_confirmation_title,
                    R.string.delete_confirmation_message,
                    R.drawable.ic_verification_required,
                    getString(R.string.information),
                    getString(R.string.kyc_verify_message),
                    dialogCallback = {
                        findNavController().navigate(R.id.imt_journey_dest)
                    }
                )
            }

            AuthState.PinNotSetupState -> {
                // Confirming the PIN dialog opens the PIN setup sheet by its destination id.
                dialogManager().showDetailDialog(
                    requireActivity(),
                    R.string.delete_confirmation_title,
                    R.string.delete_confirmation_message,
                    R.drawable.ic_new_money_transfer,
                    getString(R.string.pin_not_setup),
                    getString(R.string.please_setup_pin),
                    dialogCallback = {
                        findNavController().navigate(R.id.SetupPINBottomSheetFragment)
                    }
                )
            }

            else -> {}
        }
    }

    /**
     * A null transaction id does nothing. An empty id shows a "can't open" message. Any other id
     * opens the detail screen with that id as an extra.
     */
    private fun onTransactionClicked(transaction: TransactionsList) {
        transaction.transactionId?.let { id ->
            if (id.isNotEmpty()) {
                val intent =
                    Intent(requireContext(), TransactionDetailActivity::class.java).apply {
                        putExtra("extra_transaction_id", id)
                    }
                startActivity(intent)
            } else {
                showMessage(
                    getString(R.string.transaction_details),
                    getString(R.string._cant_open_this_transaction)
                )
            }
        }
    }

    /**
     * The previous collector is cancelled, and a new one is started before the fetch is requested.
     * It navigates to the amount screen only for a remittance that has a non-empty beneficiaryId,
     * after storing it as the selection in the fragment-scoped view model.
     */
    private fun onSendAgainClicked(tx: TransactionsList) {
        sendAgainJob?.cancel()
        sendAgainJob = viewLifecycleOwner.lifecycleScope.launch {
            remittanceViewModel.sendAgainRemittanceFlow.collectLatest { remittance ->
                if (remittance != null && !remittance.beneficiaryId.isNullOrEmpty()) {
                    remittanceViewModel.setSelectedRemittance(remittance)
                    val navController = findNavController()
                    navController.navigate(
                        R.id.action_exchangeRateActivity_to_imtAmountActivity,
                        bundleOf()
                    )
                }
            }
        }
        // With a null remittanceId no fetch is made, but the collector started above stays active
        // until the next tap or the end of the view lifecycle.
        tx.remittanceId?.let { remittanceViewModel.sendAgainFetchRemittance(it) }
    }
}
