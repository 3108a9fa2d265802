/*
 * Handles both adding a new biller account and editing an existing one, with the mode taken from
 * the fragment arguments. In add mode, initUserInterface reads the chosen biller option from the
 * activity-shared view model, copies its extra fields into a list the adapter shows, and sets up
 * the auto-payment controls. In edit mode it asks the fragment-scoped view model to fetch the bill
 * by biller id. Two preference flags, one for whether auto-payment is allowed and one for whether
 * it is enabled, hold the auto-payment state, which onClick and updateAutoBillPaymentState both
 * read and write. Tapping proceed builds an add or an edit request from the screen and that shared
 * state.
 */
package com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails

import adapter.BillAdditionalFieldsAdapter
import app.billpayment2.BillPaymentViewModel as AddBillAccountViewModel
import app.billpayment2.AddBillAccountCollector
import app.billpayment2.addBill
import app.billpayment2.collectBillAccounts
import app.billpayment2.collectSuccessNavigation
import app.billpayment2.updateBill
import app.binding2.AccountDetailBinding
import app.billpayment2.DatePickerListener
import app.billpayment2.HintFocusListener
import app.billpayment2.HintTextWatcher
import android.app.DatePickerDialog
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import billpayment.AddBillPaymentRequest
import billpayment.BillDetailResponse
import billpayment.BillerData
import billpayment.EditBillPaymentRequest
import billpayment.FieldValue
import billpayment.FieldsData
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import dagger.hilt.android.AndroidEntryPoint
import app.focus.setClickHandler
import app.ui2.ImageLoader
import java.util.Calendar
import kotlinx.coroutines.launch
import app.util4.empty
import app.ui3.formatUtcDate
import app.ui3.highlightCurrency
import app.ui3.isOnline
import app.ui3.setGone
import app.ui3.setVisible
import app.billpayment.BillPaymentViewModel

/**
 * Listens for clicks itself; initUserInterface sets it as the click handler for the proceed
 * button, the date field and the auto-payment checkbox.
 */
@AndroidEntryPoint
class AddNewBillAccountDetailFragment :
    Hilt_AddNewBillAccountDetailFragment<AccountDetailBinding>(AccountDetailBinding::inflate),
    View.OnClickListener {
    /**
     * Set only in setupAdapters, which initUserInterface calls only in add mode, so any read
     * before then throws.
     */
    lateinit var billAdditionalFieldsAdapter: BillAdditionalFieldsAdapter

    /**
     * Scoped to the activity, so the selections made on earlier screens (billerData,
     * selectedAccountId, billerId, paymentCode) are shared here.
     */
    val billViewModel: BillPaymentViewModel by activityViewModels()


    /**
     * Scoped to this fragment; it receives the fetchBill, updateBill and addBill calls.
     */
    val paymentViewModel: AddBillAccountViewModel by viewModels()


    /**
     * Read from the "keyData" argument, and must be set before setupAdapters, because the adapter
     * takes its value once when it is built.
     */
    var isEditMode: Boolean = false

    /**
     * The same list instance goes to the adapter and into the add request, and onValueChanged
     * checks each entry's fieldValue.
     */
    val additionalFields = ArrayList<FieldsData>()
    /**
     * Rewritten on every proceed tap: the formatted picked date when auto-payment is on, otherwise
     * null.
     */
    var encryptedAutoPayReference: String? = null
    var selectedBillerIndex = 0





    /**
     * The adapter gets a reference to onValueChanged, so field edits can turn the proceed button
     * on or off. The bill name views are shown only once the adapter exists.
     */
    fun setupAdapters() {

        billAdditionalFieldsAdapter =
            BillAdditionalFieldsAdapter(
                additionalFields,
                isEditMode,
                ::onValueChanged
            )
        binding.rvAdditionalFields.adapter = billAdditionalFieldsAdapter
        binding.tvBillNameTitle.setVisible()
        binding.etBillName.setVisible()

    }


    /**
     * The "allowed" flag controls whether the whole auto-payment block is shown. The "enabled"
     * flag chooses the checkbox drawable, the status text and whether the date row is shown.
     */
    fun updateAutoBillPaymentState() {
        val isAllowed = preferenceManager.getBooleanPrefOrDefault("is_auto_bill_payment_allowed", false)
        if (isAllowed) {
            binding.clAutoBillPayment.setVisible()

            val isEnabled = preferenceManager.getBooleanPrefOrDefault("is_auto_bill_payment_enabled", false)
            if (isEnabled) {
                binding.tvAutoBillPaymentStatus.text = getString(R.string.auto_bill_payment_enabled)
                binding.tvEnableAutoPayment.setButtonDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.checkbox_settings_ic)
                )
                binding.clAutoBillPaymentDate.setVisible()
            } else {
                binding.tvAutoBillPaymentStatus.text = getString(R.string.auto_bill_payment_disabled)
                binding.tvEnableAutoPayment.setButtonDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.checkbox_ic)
                )
                binding.clAutoBillPaymentDate.setGone()
                // Clearing the date means turning auto-payment off and back on forces a new date
                // pick, so proceed never sends a date left over from before.
                binding.tvDate.setText(String.empty())
            }
        } else {
            binding.clAutoBillPayment.setGone()
        }
    }



    override fun initUserInterface(view: View) {
        binding.tvProceed.setClickHandler(this)
        binding.tvDate.setClickHandler(this)
        binding.tvEnableAutoPayment.setClickHandler(this)

        binding.etBillName.addTextChangedListener(HintTextWatcher(this, binding))
        binding.etBillName.onFocusChangeListener = HintFocusListener(binding)

        // Each collector runs in its own coroutine tied to the view lifecycle, so they all stop
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectBillAccounts(this@AddNewBillAccountDetailFragment) }
        viewLifecycleOwner.lifecycleScope.launch { AddBillAccountCollector(this@AddNewBillAccountDetailFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { collectSuccessNavigation(this@AddNewBillAccountDetailFragment) }
        // The edited bill's details (AccountDetailsCollector) and the amount check (FlowNavigationCollector) are
        // out of the build: their binding views and view-model flow are nowhere in the tree.
        viewLifecycleOwner.lifecycleScope.launch {  }
        viewLifecycleOwner.lifecycleScope.launch {  }

        // Both values fall back to their defaults when the fragment has no arguments;
        // selectedBillerIndex later indexes billerData.result (the "options" key) directly, so an index past its end
        // throws.
        isEditMode = arguments?.getBoolean("keyData") ?: false
        selectedBillerIndex = arguments?.getInt("selectedIndex") ?: 0

        (activity as BillPaymentActivity).setToolbarTitle(billViewModel.selectedAccountId)
        // Auto-payment always starts switched off each time the view is set up, whatever was
        // chosen on an earlier visit.
        preferenceManager.setBooleanPref("is_auto_bill_payment_enabled", false)


        if (isEditMode) {
            // When offline, only the fetch is skipped; the name field and the button label below
            // are still set.
            if (!isOnline(requireContext())) {
                showNoInternetDialog()
            } else {
                paymentViewModel.fetchBill(billViewModel.billerId)

            }
            binding.etBillName.setText(billViewModel.selectedAccountId)
            binding.tvProceed.text = getString(R.string.update_account)
        } else {
            binding.tvProceed.text = getString(R.string.proceed)
            val billerData: BillerData = billViewModel.billerData
            // The biller's showAutoBillPayment value must be stored before
            // updateAutoBillPaymentState reads it back from preferences.
            preferenceManager.setBooleanPref(
                "is_auto_bill_payment_allowed",
                billerData.showAutoBillPayment
            )
            updateAutoBillPaymentState()

            val accountNumber = billViewModel.selectedAccountId

            binding.tvSelectedAccount.setText(accountNumber)

            val tagText = billerData.result.get(selectedBillerIndex).description
            binding.tvBillerDescription.highlightCurrency(tagText ?: "")
            // The chosen option's id is stored as paymentAmount, with null becoming "", and
            // addBill later sends it as the third request argument.
            var billId = billerData.result.get(selectedBillerIndex).id
            billViewModel.paymentAmount = billId ?: ""
            binding.etBillName.setText(String.empty())
            // Clearing first stops fields from piling up if the view is set up again while this
            // fragment instance, and so this list, is kept.
            additionalFields.clear()
            additionalFields.addAll(billerData.result.get(selectedBillerIndex).fieldsData)

            ImageLoader.loadBillerLogo(
                requireContext(),
                billViewModel.paymentCode, binding.ivBillerLogo, R.drawable.no_img
            )
            setupAdapters()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvProceed -> {
                // Validation comes before the network check. For example, with auto-payment
                // enabled and no date picked, the user sees a message and nothing is sent.
                val autoPayRef = binding.tvDate.text.toString()
                val isChecked = preferenceManager.getBooleanPrefOrDefault("is_auto_bill_payment_enabled", false)
                if (isChecked && autoPayRef.isEmpty()) {
                    showMessage(
                        message = getString(R.string.please_enter_auto_bill_payment_reference)
                    )
                    return
                }
                val billerName = binding.etBillName.text.toString()



                encryptedAutoPayReference =
                    if (isChecked) formatUtcDate(binding.tvDate.text.toString()) else null

                // The offline check comes after the reference is computed, so a failed attempt
                // still changes encryptedAutoPayReference.
                if (!isOnline(requireContext())) {
                    showNoInternetDialog()
                } else if (isEditMode) {
                    // The edit request carries only the name and the auto-payment settings; the
                    // additional fields are not sent.
                    val editRequest = EditBillPaymentRequest(
                        billName = billerName,
                        autoBillPayment = isChecked,
                        autoBillPaymentDate = encryptedAutoPayReference
                    )

                    paymentViewModel.updateBill(editRequest, billViewModel.billerId)


                } else {
                    val accountNumber = billViewModel.accountNumber

                    val paymentAmount = billViewModel.paymentAmount

                    // The add request takes the checkbox view's checked state, while the edit
                    // request above uses the "enabled" preference flag.
                    val checked = binding.tvEnableAutoPayment.isChecked
                    val autoPayDate = encryptedAutoPayReference
                    // A null id or value is sent as "", so every field appears in the request even
                    // when it is blank.
                    val fieldsList = additionalFields.map {
                        FieldValue(
                            id = it.id ?: "",
                            value = it.fieldValue ?: ""
                        )
                    }
                    val addBillRequest = AddBillPaymentRequest(
                        billerName,
                        accountNumber,
                        paymentAmount,
                        checked,
                        autoPayDate,
                        fieldsList
                    )

                        paymentViewModel.addBill(addBillRequest)

                }
            }

            // Flips the stored flag and redraws from it, so the preference, not the view, decides
            // what updateAutoBillPaymentState shows.
            R.id.tvEnableAutoPayment -> {
                val currentState = preferenceManager.getBooleanPrefOrDefault("is_auto_bill_payment_enabled", false)
                preferenceManager.setBooleanPref(
                    "is_auto_bill_payment_enabled",
                    !currentState
                )
                updateAutoBillPaymentState()
            }

            R.id.tvDate -> {
                // The picker opens on today's date, and DatePickerListener receives the chosen
                // date.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                val datePickerDialog = DatePickerDialog(
                    requireContext(),
                    DatePickerListener(this),
                    year, month, day
                )

                datePickerDialog.setOnCancelListener { }

                // A minimum of the current moment means no earlier day can be picked.
                datePickerDialog.datePicker.minDate = calendar.timeInMillis
                datePickerDialog.show()
            }
        }
    }

    /** The bill picked in the partial payment sheet becomes the bill to pay. */
    fun onBillSelected(bill: BillDetailResponse) {
        billViewModel.billDetailResponse = bill
    }

    /** Closing the partial payment sheet leaves this screen as it is. */
    fun onDismiss() {
    }

    // Enables the submit button only when the bill name and every additional field are filled in.
    fun onValueChanged() {
        // A null value counts as empty. For example, fields holding "123" and null leave proceed
        // disabled, even with a bill name entered.
        val hasEmptyField = additionalFields.any { (it.fieldValue ?: "").isEmpty() }
        binding.tvProceed.isEnabled = !(hasEmptyField || binding.etBillName.text.toString().isEmpty())
    }
}
