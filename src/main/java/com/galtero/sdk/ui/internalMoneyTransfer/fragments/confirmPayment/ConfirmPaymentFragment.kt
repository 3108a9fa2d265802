/*
 * Runs the final screen of an internal money transfer. It fills in the amounts, fees, VAT, total,
 * rate and recipient details from the activity-scoped RemittanceViewModel and lists the
 * beneficiary fields for editing. It then drives the payment through the fragment-scoped
 * ConfirmRemittanceViewModel. A confirm tap checks connectivity, required fields, regex rules and
 * the minimum amount, then breaks up, submits or requests the payment, or shows the fraud warning
 * or an error dialog. Flows collected in initUserInterface turn each ConfirmResult into progress,
 * dialogs, fragment results or navigation, while useAlternateFlow, isProcessing and pendingText
 * carry state between those handlers, onClick and the back callback from onCreate.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment

import app.beneficiary.list.BeneficiaryFieldsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.app.velvilix.conversation.main.parser.FraudDismissCallback
import com.app.velvilix.conversation.schedulemessage.view.ResultCallbackDispatcher
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning.FraudWarningFragment
import com.galtero.sdk.ui.settings.page.WebPageActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import app.confirmpayment.ConfirmPaymentBackClickListener
import confirmpayment.ConfirmPaymentCancelAction
import app.confirmpayment.ConfirmRemittanceViewModel
import app.confirmpayment.ConfirmPaymentStartedCoroutine
import app.confirmpayment.PaymentEventCollector
import app.confirmpayment.PaymentStatusCollector
import app.confirmpayment.WalletBalanceCollector
import app.confirmpayment.ConfirmResult
import app.confirmpayment.PaymentUiEvent
import app.confirmpayment.WalletActivityResult
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import com.galtero.sdk.ui.registration.enterOtp.EnterOtpActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ConfirmPaymentBinding as FragmentConfirmPaymentBinding
import app.focus.MoneyFormat
import app.focus.setClickFunction
import app.focus.setClickHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import adddetails.model.BeneficiaryFields
import app.ui2.AppUiUtils
import app.call.bridge.ChatUtils2.loadCountryFlagInto
import app.ui3.bindPriceViews
import app.confirmpayment.fragmentActionReference
import app.confirmpayment.fragmentStringCallbackReference
import app.util4.empty
import app.ui3.setGone as gone
import app.ui3.highlightCurrency
import app.ui3.setInvisible as invisible
import app.ui3.isOnline
import app.ui3.underlineText
import app.ui3.setVisible as visible
import ad.RemittanceViewModel

/**
 * Implements View.OnClickListener, so one onClick handles the info image, the refund policy text
 * and the confirm button. The binding is inflated through FragmentConfirmPaymentBinding::inflate,
 * which is handed to the generated Hilt base class.
 */
@Instrumented
@AndroidEntryPoint
class ConfirmPaymentFragment : Hilt_ConfirmPaymentFragment<FragmentConfirmPaymentBinding>(FragmentConfirmPaymentBinding::inflate),
    View.OnClickListener {
    /**
     * Set in initUserInterface; as with any lateinit property, reading it before that throws.
     */
    internal lateinit var beneficiaryFieldsAdapter: BeneficiaryFieldsAdapter

    /**
     * Shared with the other fragments of the same activity. It holds the quote, amounts, sender,
     * beneficiaries and the error message that this screen reads and writes.
     */
    val formViewModel by activityViewModels<RemittanceViewModel>()

    /**
     * Scoped to this fragment; its state flow and UI events feed the collectors started in
     * initUserInterface.
     */
    val paymentViewModel by viewModels<ConfirmRemittanceViewModel>()

    /**
     * Set true when a break-up is accepted in the BREAK_UP_ALLOWED or APP_INSTALL_REQUIRED
     * dialogs. While true, confirm taps call breakUpPayment directly and back press asks before
     * cancelling.
     */
    var useAlternateFlow: Boolean = false

    /**
     * Read by the back callback and by onPaymentStarted; cleared by restoreUIState and by
     * onPaymentStarted.
     */
    var isProcessing: Boolean = false

    private var isDirectSubmit: Boolean = false

    /**
     * For errors whose code is not -100, -300 or -200, this picks the handling: null,
     * OPEN_PAYMENT_SCREEN and any other value each lead to a different branch. It is set to null
     * after every error.
     */
    var pendingText: String? = String.empty()

    /**
     * Currency prefix for the amount labels, read from stringHelper in initUserInterface.
     */
    private var currencyCode: String? = ""

    /**
     * Read from the isFromResend argument. It hides the back link and changes both the back press
     * and the OPEN_PAYMENT_SCREEN error handling.
     */
    var isFromResend: Boolean = false

    companion object {
        /**
         * Chooses how to open the payment timeline for a remittance: inside the current nav graph
         * when the host is already a CPIndependentActivity, otherwise by starting a new one. A
         * null remittanceId is sent as an empty string on both paths.
         */
        fun navigateToRemittance(fragment: ConfirmPaymentFragment, remittanceId: String?) {
            if (fragment.activity is CPIndependentActivity) {
                val bundle = Bundle().apply { putString("extra_remittance_id", remittanceId ?: "") }
                // Navigates with no NavOptions, so the current destination stays on the back stack
                // below the timeline.
                fragment.findNavController().navigate(R.id.paymentTimelineFragment, bundle, null, null)
            } else {
                // The extras tell the new activity which nav host to use and which remittance to
                // show. CLEAR_TOP closes the activities above an existing CPIndependentActivity in
                // the task instead of stacking another one on top.
                val intent = Intent(fragment.context, CPIndependentActivity::class.java)
                    .putExtra("default_nav_host_key", R.id.remittance_nav_host)
                    .putExtra("extra_remittance_id", remittanceId ?: "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                fragment.startActivity(intent)
                // The current host is finished after the start, so back from the new activity does
                // not return to this confirm screen.
                fragment.activity?.finish()
            }
        }
    }

    /**
     * Returns the total through toPlainString, or "00.00" when no quote is loaded. With false it
     * adds the send amount (formViewModel.version), VAT and applied fees, each parsed at scale 2:
     * 100.00, 5.00 and 2.50 give "107.50". With true only the send amount is returned. Both
     * callers in this file pass false.
     */
    fun formatTotalAmount(isTransferredIn: Boolean): String {
        val quote = formViewModel.quote ?: return "00.00"
        val total = if (isTransferredIn) {
            MoneyFormat.parseScaledDecimal(2, formViewModel.version)
        } else {
            MoneyFormat.parseScaledDecimal(2, formViewModel.version)
                .add(MoneyFormat.parseScaledDecimal(2, quote.vat ?: ""))
                .add(MoneyFormat.parseScaledDecimal(2, quote.appliedRemittanceFees ?: ""))
        }
        return total.toPlainString()
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. It is launched on error code -100 to open
     * VelvilixPaymentActivity.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultCallbackDispatcher(this, 1)
    )

    /**
     * Working list that the adapter shows and the user edits. It is a separate ArrayList from
     * formViewModel.beneficiaries, which is only overwritten from it after validation in onClick.
     */
    val beneficiaryFields = ArrayList<BeneficiaryFields>()

    /**
     * Requests the payment for the quote's remittance, sending an empty id when there is no quote.
     * Every call in this file passes a null PIN.
     */
    fun requestPayment(securityPin: String?) {
        // When offline, nothing is sent and only the no-connection message is shown.
        if (!requireContext().isOnline()) { showNoConnection(); return }
        val viewModel = paymentViewModel
        val remittanceId = formViewModel.quote?.remittanceId ?: ""
        // Launched in the view model's scope, so the request keeps running if the fragment's view
        // is destroyed and stops only when that view model is cleared.
        viewModel.viewModelScope.launch { viewModel.requestPayment(remittanceId, securityPin) }
    }

    // Dims and disables the confirm button while a required field is still empty
    fun updateButtonState() {
        val button = binding.confirmButton
        // A field blocks the button when it is not a phone field (type compared ignoring case),
        // its value is null or empty, and its visibility is exactly "REQ". Phone fields are
        // checked only on confirm, through their custom fields.
        val hasEmptyMandatory = beneficiaryFields.any { field ->
            field.dataType.orEmpty().lowercase() != "COUNTRY_WITH_PHONE".lowercase() &&
                field.fieldValue.orEmpty().isEmpty() &&
                field.visibility == "REQ"
        }
        if (hasEmptyMandatory) {
            // This runs once in this file, at the end of initUserInterface and after the click
            // handler is set. Because setting a click listener makes a view clickable, the value
            // set here is the one that holds.
            button.alpha = 0.3f
            button.isClickable = false
        } else {
            button.alpha = 1f
            button.isClickable = true
        }
    }

    override fun initUserInterface(view: View) {
        // A missing arguments bundle and a missing key both read as false.
        isFromResend = arguments?.getBoolean("isFromResend", false) ?: false
        binding.apply {
            // Kept in a field because every amount label below is prefixed with this currency.
            currencyCode = stringHelper().getCurrency()

            // formViewModel.version is shown as the send amount and formViewModel.rate as the
            // receive amount, both formatted at scale 2.
            sendAmountText.setText(
                MoneyFormat.formatMoneyOrSelf(
                    MoneyFormat.formatScaledString(
                        2, formViewModel.version
                    )
                )
            )
            receiveAmountText.setText(
                MoneyFormat.formatMoneyOrSelf(
                    MoneyFormat.formatScaledString(
                        2, formViewModel.rate
                    )
                )
            )

            // Only these two host types get the confirm title; any other host keeps its current
            // toolbar title.
            when (val parentActivity = this@ConfirmPaymentFragment.activity) {
                is ExchangeRateActivity -> {
                    parentActivity.setToolbarTitle(getString(R.string.confirm_transfer_title))
                }

                is CPIndependentActivity -> {
                    parentActivity.setToolbarTitle(getString(R.string.confirm_transfer_title))
                }
            }
            // The refund terms string holds HTML, parsed in legacy mode into styled text.
            refundPolicyText.text = HtmlCompat.fromHtml(
                getString(R.string.bm_auto_applied_refund_terms), HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // The adapter receives beneficiaryFields itself, and that list is filled on the line
            // after the adapter is attached. Value edits reach this fragment through
            // fragmentActionReference and item clicks through fragmentStringCallbackReference.
            beneficiaryFieldsAdapter = BeneficiaryFieldsAdapter(
                selectedCountry = formViewModel.selectedRemittance,
                fieldsList = beneficiaryFields,
                onItemClicked = this@ConfirmPaymentFragment::fragmentStringCallbackReference,
                countryList = ArrayList(),
                onValueChange = this@ConfirmPaymentFragment::fragmentActionReference
            )

            beneficiaryList.adapter = beneficiaryFieldsAdapter
            beneficiaryFields.addAll(formViewModel.beneficiaries)

            // The recipient block, including link, country text and flag, is filled only when a
            // sender is set; otherwise those views keep their layout state.
            formViewModel.sender?.let { receiver ->
                nameText.text = "${receiver.firstName} ${receiver.lastName}"

                (receiver.transferredIn.orEmpty().ifEmpty { null })?.let {
                    // A null or empty transferredIn hides the message view with gone, so it takes
                    // no space.
                    messageText.text = it; messageText.visible()
                } ?: messageText.gone()

                // The delivery option is matched ignoring case, and any other or missing value
                // falls back to the cash icon: "bank" shows ic_bank, while a missing value shows
                // ic_cash.
                val deliveryOption = receiver.deliveryOption.orEmpty()
                typeIcon.setImageResource(
                    when {
                        deliveryOption.equals("CASH", true) -> R.drawable.ic_cash
                        deliveryOption.equals("BANK", true) -> R.drawable.ic_bank
                        deliveryOption.equals("WALLET", true) -> R.drawable.ic_wallet
                        deliveryOption.equals("UPI", true) -> R.drawable.ic_upi_money_transfer
                        else -> R.drawable.ic_cash
                    }
                )

                // From a resend the link is made invisible rather than gone, so its space is kept.
                // Otherwise it is shown, underlined, and its clicks go to
                // ConfirmPaymentBackClickListener.
                if (isFromResend) linkText.invisible()
                else {
                    linkText.visible(); linkText.underlineText()
                    linkText.setClickFunction(ConfirmPaymentBackClickListener(this@ConfirmPaymentFragment))
                }

                countryText.text = formViewModel.selectedRemittance?.receiveCurrency ?: ""
                // The flag is looked up by the lower-cased alpha-2 code, or by an empty code when
                // no remittance is selected.
                loadCountryFlagInto(
                    flagImage, (formViewModel.selectedRemittance?.countryCodeAlpha2 ?: "").lowercase(),
                    root.context
                )
            }

            val quote = formViewModel.quote
            // The label repeats the send amount already formatted into sendAmountText, prefixed
            // with the stored currency.
            sendAmountLabel.highlightCurrency("$currencyCode ${sendAmountText.text}")
            val holder = imageTexts
            // The price views are bound from the quote fields even when the quote is null, in
            // which case nulls are passed.
            bindPriceViews(
                holder.subtitleText, requireContext(),
                stringHelper().getCurrency(),
                quote?.appliedRemittanceFees,
                quote?.vat,
                quote?.defaultRemittanceFees,
                holder.footerText
            )

            vatText.highlightCurrency("$currencyCode ${MoneyFormat.formatMoneyOrSelf(quote?.vat ?: "")}")
            feesText.highlightCurrency("$currencyCode ${MoneyFormat.formatMoneyOrSelf(quote?.appliedRemittanceFees ?: "")}")
            // The total and the pay button both use formatTotalAmount(false). They show send
            // amount plus VAT plus applied fees, or "00.00" when there is no quote.
            totalText.highlightCurrency("$currencyCode ${MoneyFormat.formatMoneyOrSelf(formatTotalAmount(false))}")

            confirmButton.highlightCurrency("${getString(R.string.pay_now)} $currencyCode ${MoneyFormat.formatMoneyOrSelf(formatTotalAmount(false))}")

            // formViewModel.fee is shown as the rate for one unit of the send currency: a fee of
            // 3.2 reads as "1 <send currency> ≈ 3.2 <receive currency>".
            val exchangeRate = formViewModel.fee
            val exchangeText =
                "1 ${stringHelper().getCurrency()} ≈ $exchangeRate ${formViewModel.selectedRemittance?.receiveCurrency}"
            holder.titleText.highlightCurrency(exchangeText)
            val currentQuote = formViewModel.quote
            if (currentQuote != null) {
                bindPriceViews(
                    holder.subtitleText, requireContext(),
                    stringHelper().getCurrency(),
                    currentQuote.appliedRemittanceFees,
                    currentQuote.vat,
                    currentQuote.defaultRemittanceFees,
                    holder.footerText
                )
            }

            // The payment's four steps, each on its own flow of the view model: the confirmation sent
            // (breakUpFlow), its break-up (confirmFlow), the PIN (pinFlow) and the remittance paid
            // (validateFlow).
            viewLifecycleOwner.lifecycleScope.launch { ConfirmPaymentStartedCoroutine(this@ConfirmPaymentFragment).start() }
            // These collectors, like the launches below, run in the view lifecycle's scope. They
            // are cancelled when the view is destroyed and start again with a new view.
            viewLifecycleOwner.lifecycleScope.launch { WalletBalanceCollector(this@ConfirmPaymentFragment).collect() }
            viewLifecycleOwner.lifecycleScope.launch { PaymentEventCollector(this@ConfirmPaymentFragment).collect() }
            viewLifecycleOwner.lifecycleScope.launch { PaymentStatusCollector(this@ConfirmPaymentFragment).collect() }

            viewLifecycleOwner.lifecycleScope.launch {
                // Mapped to the started flag with repeats dropped, so onPaymentStarted runs each
                // time the flag turns true (or on the first value if it is already true), not on
                // every state change.
                paymentViewModel.state
                    .map { it.isPaymentStarted }
                    .distinctUntilChanged()
                    .collectLatest { if (it) onPaymentStarted() }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Pairs each state with its started flag. The comparator is plain equality, so a
                // pair equal to the previous one is skipped. The flag decides whether Loading
                // shows progress and whether Success completes the request or is treated as a
                // break-up answer.
                paymentViewModel.state.map { it to it.isPaymentStarted }
                    .distinctUntilChanged { a, b -> a == b }.collectLatest { (state, started) ->
                        when (state) {
                            is ConfirmResult.Idle -> {}
                            is ConfirmResult.Loading -> if (started) showProgressBar()
                            is ConfirmResult.Error -> {
                                // Progress is hidden before any branch runs. The when takes the
                                // first match, so codes -100, -300 and -200 win over the
                                // pendingText checks.
                                hideProgressBar()
                                when {
                                    // Code -100 opens VelvilixPaymentActivity through
                                    // resultLauncher with the send amount, total, fee and country
                                    // code; its result goes to the launcher's callback.
                                    state.errorCode == -100 -> resultLauncher.launch(
                                        VelvilixPaymentActivity.IntentFactory.create(
                                            requireActivity(), formViewModel.version, formViewModel.total,
                                            paymentViewModel.feeAmount, formViewModel.countryCode.orEmpty()
                                        )
                                    )

                                    // Code -300 stores the message in formViewModel.errorMessage,
                                    // which onClick and handleFraudCheck read later. It then pops
                                    // back to senderDetailsFragment, keeping that screen on the
                                    // stack.
                                    state.errorCode == -300 -> {
                                        formViewModel.errorMessage = state.message
                                        formViewModel.previousCountryClicked = false
                                        findNavController().popBackStack(
                                            R.id.senderDetailsFragment, false
                                        )
                                    }

                                    // Code -200 offers to pay again; the dialog action calls
                                    // requestPayment with no PIN.
                                    state.errorCode == -200 -> showErrorDialog(
                                        message = state.message,
                                        btnText = R.string.pay_now,
                                        confirmAction = { requestPayment(null) })

                                    // When pendingText is null, closing the dialog reports failure
                                    // under REQUEST_SUCCESS and pops this screen.
                                    pendingText == null -> showErrorDialog(
                                        message = state.message
                                    ) {
                                        setFragmentResult(
                                            "REQUEST_SUCCESS", bundleOf("SUCCESS" to false)
                                        )
                                        findNavController().popBackStack()
                                    }

                                    // For OPEN_PAYMENT_SCREEN in a resend flow, closing reloads
                                    // the user profile, with progress following the loading state.
                                    // Once loading completes it pops to the graph's start and
                                    // opens EnterOtpActivity. Otherwise the message is only shown.
                                    pendingText == "OPEN_PAYMENT_SCREEN" -> showErrorDialog(
                                        message = state.message ?: ""
                                    ) {
                                        if (isFromResend) {
                                            requireContext().reloadUserProfile(
                                                onCompleted = {
                                                    findNavController().popBackStack(findNavController().graph.startDestinationId, false)
                                                    startActivity(Intent(requireContext(), EnterOtpActivity::class.java))
                                                }, onLoading = {
                                                    if (it) showProgressBar() else hideProgressBar()
                                                })
                                        } else {
                                            paymentText(state.message.orEmpty())
                                        }
                                    }

                                    else -> paymentText(state.message.orEmpty())
                                }
                                // Cleared after every error, whichever branch ran. Example: a
                                // first error with code 0 and pendingText neither null nor
                                // OPEN_PAYMENT_SCREEN only shows the message. A second such error
                                // then takes the null branch, which reports failure and leaves,
                                // unless pendingText is set again.
                                pendingText = null
                            }

                            is ConfirmResult.Success -> {
                                // Success while started completes the request in formViewModel.
                                // Otherwise it is a break-up answer whose message string selects
                                // one of the dialogs below, and an unknown message goes to the
                                // final else.
                                if (started) {
                                    formViewModel.requestComplete()
                                } else {
                                    hideProgressBar()
                                    val breakUpSuccess = state.breakUpSuccess
                                    // The dialogs use fields of breakUpSuccess as text.
                                    // remittanceId is the message for DIFFERENT_COUNTRY_NAME,
                                    // BREAK_UP_ALLOWED and the else case, and bankFees or
                                    // description supplies some decline labels.
                                    when (breakUpSuccess.message) {
                                        "DIFFERENT_COUNTRY_NAME" -> showErrorDialog(
                                            message = breakUpSuccess.remittanceId
                                                ?: getString(R.string.error_generic),
                                            btnText = R.string.caption_continue,
                                            confirmAction = {
                                                paymentViewModel.clear()
                                            },
                                            declineAction = {
                                                paymentViewModel.clear()
                                                formViewModel.previousCountryClicked = false
                                                findNavController().navigate(
                                                    R.id.countryFilteringFragment,
                                                    bundleOf("extra_currency" to formViewModel.selectedRemittance?.receiveCurrency),
                                                    NavOptions.Builder().setPopUpTo(
                                                        R.id.moneyTransferFragment, false
                                                    ).build()
                                                )
                                            },

                                            )

                                        "BREAK_UP_ALLOWED" -> {
                                            // Accepting switches to the alternate flow and starts
                                            // the break-up with progress shown. From then on,
                                            // confirm taps call breakUpPayment directly and back
                                            // press asks before cancelling. Declining only clears
                                            // the payment view model.
                                            showErrorDialog(
                                                message = breakUpSuccess.remittanceId,
                                                btnText = R.string.pin_resend,
                                                confirmAction = {
                                                    useAlternateFlow = true
                                                    isDirectSubmit = false
                                                    showProgressBar()
                                                    paymentViewModel.breakUpPayment(
                                                        formViewModel.countryCode
                                                    )
                                                },
                                                declineAction = {
                                                    paymentViewModel.clear()
                                                }

                                            )

                                        }

                                        "APP_INSTALL_REQUIRED" -> {
                                            // Same actions as BREAK_UP_ALLOWED, but the message is
                                            // breakUpSuccess.currency and the decline button text
                                            // is breakUpSuccess.bankFees.
                                            showErrorDialog(
                                                message = breakUpSuccess.currency,
                                                btnText = R.string.pin_resend,
                                                confirmAction = {
                                                    useAlternateFlow = true
                                                    isDirectSubmit = false
                                                    showProgressBar()
                                                    paymentViewModel.breakUpPayment(
                                                        formViewModel.countryCode
                                                    )
                                                },
                                                declineAction = {
                                                    paymentViewModel.clear()
                                                },
                                             declineText = breakUpSuccess.bankFees

                                            )
                                        }

                                        "REGISTER_CARD_ALLOWED" -> {
                                            // Proceeding pays without a PIN. Cancelling opens card
                                            // management, guarded by isAdded because the dialog
                                            // can call back after the fragment is no longer added.
                                            AlertDialogBuilder.newInstance(
                                                this@ConfirmPaymentFragment,
                                                0,
                                                0,
                                                title = breakUpSuccess.bankFees,
                                                body = breakUpSuccess.commemorateDiscount,
                                                confirmText = R.string.proceed_anyway,
                                                cancelText = R.string.caption_cancel,
                                                confirmAction = {
                                                    requestPayment(null)
                                                },
                                                cancelAction = {
                                                    if (isAdded) findNavController().navigate(
                                                        R.id.manageCardsFragment
                                                    )
                                                }
                                            ).show(
                                                childFragmentManager, "CONFIRM"
                                            )

                                        }

                                        "NOT_REGISTER_CARD_ALLOWED" -> {
                                            // Here the main button opens card registration and the
                                            // decline button pays anyway without a PIN.
                                            showErrorDialog(
                                                message = breakUpSuccess.currency,
                                                btnText = R.string.register_card,
                                                confirmAction = {
                                                    findNavController().navigate(R.id.action_confirm_to_register_card)
                                                },
                                                declineAction = {
                                                    requestPayment(null)
                                                },
                                                declineText = breakUpSuccess.description
                                            )

                                        }

                                        "CONSENT_ALLOWED" -> {
                                            // Agreeing pays without a PIN; cancelling does
                                            // nothing, so the screen stays as it is.
                                            val builder = AlertDialogBuilder.newInstance(
                                                this@ConfirmPaymentFragment,
                                                0,
                                                0,
                                                title = breakUpSuccess.description ?: "",
                                                body = breakUpSuccess.fee ?: "",
                                                confirmText = R.string.caption_agree,
                                                cancelText = R.string.caption_cancel,
                                                confirmAction = {
                                                    requestPayment(null)
                                                },
                                                cancelAction = {},
                                                hideCancel = false,
                                                confirmAlert = true
                                            )
                                            builder.show(
                                                childFragmentManager,
                                                "PAYMENT_ACTION"
                                            )
                                        }

                                        "ALLOW_AMOUNT_UPDATE" -> {
                                            // Stores the new amount value and sets
                                            // previousCountryClicked true, the only place in this
                                            // file that does so. It then opens the amount screen
                                            // after popping everything above
                                            // senderDetailsFragment.
                                            formViewModel.updateOverall =
                                                breakUpSuccess.currency ?: ""
                                            formViewModel.previousCountryClicked = true
                                            findNavController().navigate(
                                                R.id.moneyTransferFragment, bundleOf(
                                                    "extra_currency" to formViewModel.selectedRemittance?.receiveCurrency
                                                ), NavOptions.Builder().setPopUpTo(
                                                    R.id.senderDetailsFragment, false
                                                ).build()
                                            )
                                        }

                                        else -> showErrorDialog(
                                            message = breakUpSuccess.remittanceId
                                                ?: getString(R.string.error_generic),
                                            btnText = R.string.caption_continue,
                                            confirmAction = {
                                                setFragmentResult(
                                                    "REQUEST_SUCCESS", Bundle().apply {
                                                        // Continuing reports success with the remittance id,
                                                        // the state's sender as delivery option and the
                                                        // break-up message, then pops this screen. The
                                                        // decline action matches the one for
                                                        // DIFFERENT_COUNTRY_NAME.
                                                        putString(
                                                            "REMITTANCE", breakUpSuccess.remittanceId
                                                        )
                                                        putString(
                                                            "DELIVERY_OPTION", state.sender
                                                        )
                                                        putString(
                                                            "BREAK_UP", breakUpSuccess.message
                                                        )
                                                        putBoolean(
                                                            "SUCCESS", true
                                                        )
                                                    })
                                                findNavController().popBackStack()

                                            },
                                            declineAction = {
                                                paymentViewModel.clear()
                                                formViewModel.previousCountryClicked = false
                                                findNavController().navigate(
                                                    R.id.countryFilteringFragment,
                                                    bundleOf("extra_currency" to formViewModel.selectedRemittance?.receiveCurrency),
                                                    NavOptions.Builder().setPopUpTo(
                                                        R.id.moneyTransferFragment, false
                                                    ).build()
                                                )
                                            },
                                         declineText = breakUpSuccess.bankFees

                                        )

                                    }
                                }
                            }
                        }
                    }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Only changes of result reach handleWalletResponse. The handler resets the result
                // to null, so each wallet result is handled once, and the null that follows does
                // nothing.
                paymentViewModel.state
                    .map { it.result }
                    .distinctUntilChanged()
                    .collectLatest { handleWalletResponse(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // flowWithLifecycle collects only while the view is at least STARTED, and collect
                // handles every event in order. FraudCheckResult is the only event acted on here.
                paymentViewModel.paymentUiEvents.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle
                ).collect { event ->
                    when (event) {
                        is PaymentUiEvent.FraudCheckResult -> handleFraudCheck(event.risky)
                    }
                }
            }


            // let returns refundPolicyText, so this line sets the fragment as the refund text's
            // click handler. linkText keeps the ConfirmPaymentBackClickListener set above.
            linkText.let { refundPolicyText }.setClickHandler(this@ConfirmPaymentFragment)
            // The confirm button and the info image also route to onClick, where each view is
            // matched by its id.
            confirmButton.setClickHandler(this@ConfirmPaymentFragment)
            imageTexts.image.setClickHandler(this@ConfirmPaymentFragment)

            // Runs after the fields are loaded and the click handler is set, so the button starts
            // dimmed if any required field is empty.
            updateButtonState()
        }
    }

    /** The rate-changed dialog's back: the payment is no longer being processed. */
    fun restoreUIState() {
        // With the flag false, back press skips the cancel dialog unless useAlternateFlow is set,
        // and onPaymentStarted configures the payment instead of completing it.
        isProcessing = false
    }

    /** The rate-changed dialog's action: the payment goes on at the new rate, with its break-up. */
    fun confirmPayment() {
        // A null country code is sent as an empty string.
        paymentViewModel.breakUpPayment(formViewModel.countryCode ?: "")
    }

    /** The error [message] under [title], its [btnText] button running [confirmAction]. */
    fun showErrorDialog(message: String?, title: String, btnText: Int, isTransaction: Boolean, confirmAction: () -> Unit) =
        showErrorDialog(message, btnText, title, confirmAction = confirmAction)

    /** Shows the payment's answer [message]. */
    private fun paymentText(message: String) {
        showMessage(message = message)
    }

    /**
     * A risky result shows formViewModel.errorMessage with a retry that pays without a PIN.
     * Otherwise the fraud warning opens with the dismiss callback. onClick makes the same choice
     * based on whether errorMessage is empty.
     */
    private fun handleFraudCheck(hasError: Boolean) {
        if (hasError) {
            showErrorDialog(
                message = formViewModel.errorMessage.orEmpty(),
                btnText = R.string.pay_now,
                confirmAction = { requestPayment(null) })

            return
        }
        FraudWarningFragment().apply {
            onDismiss = FraudDismissCallback(this@ConfirmPaymentFragment, 1)
        }.show(childFragmentManager, "Fraud_Fragment")
    }

    private fun handleWalletResponse(result: WalletActivityResult?) {
        // A null result does nothing. Any non-null result, error or not, is reset with
        // setPaymentResult(null) after handling.
        result?.also {
            when (result) {
                is WalletActivityResult.Error -> {
                    // Only errors show a dialog. Closing it reports failure under REQUEST_SUCCESS
                    // without leaving the screen.
                    showErrorDialog(
                        message = result.message
                    ) { setFragmentResult("REQUEST_SUCCESS", bundleOf("SUCCESS" to false)) }

                }

                else -> {

                }
            }
            paymentViewModel.setPaymentResult(null)
        }
    }

    private fun onPaymentStarted() {
        // Progress is shown and previousCountryClicked reset in both branches below.
        showProgressBar()
        formViewModel.previousCountryClicked = false
        // If isProcessing was set, the flag is cleared and the request is completed. Otherwise the
        // payment is configured for the quote's remittance and country, with empty strings for
        // missing values.
        when (isProcessing) {
            true -> {
                isProcessing = false
                formViewModel.requestComplete()
            }

            false -> {
                paymentViewModel.configurePayment(
                    formViewModel.quote?.remittanceId ?: "", formViewModel.countryCode ?: ""
                )
            }


        }
    }


    /**
     * One handler for the three views that have the fragment as click handler; any other id does
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageMain -> {
                // The info image opens an untitled detail dialog explaining the received amount.
                dialogManager().showDetailDialog(
                    requireContext(),
                    titleStringResource = "",
                    descriptionStringResource = getString(R.string.amount_received_info),
                    positiveBtnText = R.string.caption_got_it,
                    titleImg = R.drawable.ic_amount_received
                )
            }

            R.id.refundPolicyText -> {
                // The refund policy page needs a connection, so when offline only the
                // no-connection message is shown.
                if (!requireContext().isOnline()) {
                    showNoConnection()
                } else {
                    startActivity(
                        Intent(
                            requireContext(), WebPageActivity::class.java
                        ).putExtra("webViewPageType", "REFUND_POLICY")
                    )
                }
            }

            R.id.confirmButton -> {
                // When offline, nothing else happens. In the alternate flow the tap repeats the
                // break-up and skips all field and amount checks.
                if (!requireContext().isOnline()) {
                    showNoConnection()
                } else if (useAlternateFlow) paymentViewModel.breakUpPayment(
                    formViewModel.countryCode ?: ""
                )
                else {
                    // Only fields of these types (compared lower-cased) with visibility "REQ" are
                    // checked. They are checked in displayOrder, so the first invalid field on
                    // screen is the one reported.
                    val requiredFields = beneficiaryFields.filter {
                        it.dataType.orEmpty().lowercase() in listOf(
                            "string",
                            "enum",
                            "cob",
                            "ifsc",
                            "routing",
                            "cntrycode",
                            "dob",
                            "number"
                        ) && it.visibility == "REQ"
                    }.sortedBy { it.displayOrder }
                    // forEach is inline, so return leaves onClick itself. The first empty or
                    // regex-failing field shows please-select with its label and stops the
                    // confirm.
                    requiredFields.forEach {
                        if (it.fieldValue.orEmpty().isEmpty()) {
                            showErrorDialog(
                                message = "${this@ConfirmPaymentFragment.getString(R.string.please_select)} ${it.fieldLabel}"
                            )

                            return
                        }
                        // A filled value is also checked against the field's regex and its custom
                        // regex through AppUiUtils.
                        if (AppUiUtils.isNotMatchingRegex(
                                it.validationRegEx.orEmpty(),
                                it.fieldValue.orEmpty(),
                                it.customValidationRegEx
                            )
                        ) {
                            showErrorDialog(
                                message = "${this@ConfirmPaymentFragment.getString(R.string.please_select)} ${it.fieldLabel}"
                            )

                            return
                        }
                    }
                    // Phone fields are not in the type list above. Instead, every one of their
                    // custom fields must be filled, whatever its visibility.
                    val phoneFieldsWithCustomFields =
                        beneficiaryFields.filter { it.dataType.orEmpty().lowercase() == "COUNTRY_WITH_PHONE".lowercase() }
                    phoneFieldsWithCustomFields.forEach { field ->
                        field.customFields?.forEach { customField ->
                            if (customField.fieldValue.orEmpty().isEmpty()) {
                                showErrorDialog(
                                    message = "${this@ConfirmPaymentFragment.getString(R.string.please_select)} ${customField.fieldLabel}",
                                )

                                return
                            }
                        }
                    }
                    // The validated fields replace the view model's list. Because
                    // beneficiaryFields is a separate list, clearing first does not lose them.
                    formViewModel.beneficiaries.clear()
                    formViewModel.beneficiaries.addAll(beneficiaryFields)
                    // Amounts below the configured minimum transfer limit are rejected
                    if (MoneyFormat.parseScaledDecimal(2, formViewModel.version) < MoneyFormat.toMoneyDecimal(
                            stringHelper().getIntPref("imt_min_limit")
                        )
                    ) {
                        // The minimum comes from the int preference imt_min_limit. With a limit of
                        // 50 and a send amount of 20.00, the amount is below it, so this dialog
                        // names the currency and the limit formatted by formatThousands.
                        val title = getString(R.string.bill_account_restricted_retry)
                        val body =
                            title + stringHelper().getCurrency() + " " + MoneyFormat.formatThousands(
                                stringHelper().getIntPref("imt_min_limit")
                            )
                        showErrorDialog(
                            title = title,
                            message = getString(R.string.transfer_min_amount_error, body)
                        )

                    } else {
                        // When isDirectSubmit is set, the edited beneficiaries are submitted with
                        // the remittance and beneficiary ids, missing ids sent as empty strings;
                        // otherwise the fraud gate below runs.
                        if (isDirectSubmit) {
                            paymentViewModel.submitConfirmation(
                                formViewModel.quote?.remittanceId ?: "",
                                formViewModel.sender?.beneficiaryId ?: "",
                                formViewModel.beneficiaries
                            )
                        } else {
                            // An empty errorMessage opens the fraud warning. A stored message, for
                            // example from error -300, is shown instead with a pay-now retry.
                            val message = formViewModel.errorMessage ?: ""
                            when (message.isEmpty()) {
                                true -> {
                                    FraudWarningFragment().apply { onDismiss = FraudDismissCallback(this@ConfirmPaymentFragment, 1) }
                                        .show(
                                            childFragmentManager, "Fraud_Fragment"
                                        )
                                }
                                else -> {
                                    showErrorDialog(
                                        message = formViewModel.errorMessage.orEmpty(),
                                        btnText = R.string.pay_now,
                                        confirmAction = {
                                        requestPayment(null)
                                    })

                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Registers the back handling when the fragment is created, before its view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is created enabled and is not disabled in this file, so it replaces the
        // default back behaviour while this fragment is started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While in the alternate flow or processing, back asks for confirmation and leaves
                // the cancelling to ConfirmPaymentCancelAction.
                when (useAlternateFlow || isProcessing) {
                    true -> {
                        dialogManager().showDetailDialog(
                            requireActivity(),
                            titleStringResource = getString(R.string.str_cancel),
                            descriptionStringResource = getString(R.string.caption_yes_cancel),
                            titleImg = R.drawable.ic_cancel,
                            positiveBtnText = R.string.cancel_transfer_title,
                            extraBtnText = R.string.cancel_transfer_message,
                            titleColor = requireActivity().getColor(R.color.colorGrey),
                            onPositiveButtonClick = ConfirmPaymentCancelAction(this@ConfirmPaymentFragment)
                        )
                    }

                    false -> {
                        // From a resend, back just pops this screen; otherwise it returns to
                        // senderDetailsFragment.
                        if (isFromResend) {
                            findNavController().popBackStack()
                        } else {
                            val success = findNavController().popBackStack(R.id.senderDetailsFragment, false)
                            // popBackStack returns false when senderDetailsFragment is not on the
                            // back stack. In that case it is opened fresh and this screen is
                            // popped inclusively, so back does not come here again.
                            if (!success) {
                                findNavController().navigate(
                                    R.id.senderDetailsFragment,
                                    null,
                                    NavOptions.Builder().setPopUpTo(
                                            R.id.confirmPaymentFragment, true
                                        ).build(),
                                    null
                                )
                            }

                        }
                    }
                }
            }
        }
        // Passing the fragment as owner disables the callback while the fragment is not started
        // and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
