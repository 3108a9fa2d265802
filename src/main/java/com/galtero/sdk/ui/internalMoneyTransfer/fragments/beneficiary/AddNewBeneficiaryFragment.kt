/*
 * Shows a form for adding a new beneficiary and returns the created beneficiary to the hosting
 * activity. Setup reads the request and the country list from the activity-scoped view model,
 * starts the flow collectors, and then either loads countries or builds the field list. Picking a
 * bank from the dropdown records its code, name and branch label and fetches that bank's fields. A
 * value posted under "ifsc_code" fills the bank and branch fields. Submit sends the field values
 * for validation, and three collectors of the same add-result flow drive loading, success and
 * error.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.beneficiary.list.BeneficiaryFieldsAdapter
import app.beneficiary2.BeneficiaryViewModel
import app.beneficiary2.BeneficiaryFlowCollector
import app.beneficiary2.BeneficiaryDetailsFlowCollector
import com.galtero.sdk.R
import app.binding2.BeneficiaryFormBinding as FragmentAddBeneficiaryBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import dagger.hilt.android.AndroidEntryPoint
import app.delivery.DeliveryOptionsServices
import app.util4.empty
import app.ui3.setGone
import app.ui3.setVisible
import kotlinx.coroutines.launch
import app.focus.setClickFunction
import adddetails.model.BeneficiaryFields
import ad.RemittanceViewModel
import adddetails.model.AddBeneficiaryResponse
import adddetails.model.BeneficiaryFieldExtra
import adddetails.model.BeneficiaryModel
import app.ui2.Resource
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class AddNewBeneficiaryFragment :
    Hilt_AddNewBeneficiaryFragment<FragmentAddBeneficiaryBinding>(FragmentAddBeneficiaryBinding::inflate) {

    /**
     * beneficiaryViewModel is scoped to this fragment, while sharedViewModel is scoped to the
     * activity, so the request and countries read from it are shared with the activity and its
     * other fragments.
     */
    val beneficiaryViewModel by viewModels<BeneficiaryViewModel>()
    val sharedViewModel by activityViewModels<RemittanceViewModel>()
    internal lateinit var beneficiaryFieldsAdapter: BeneficiaryFieldsAdapter
    /**
     * Set to the first entry of sharedViewModel.countries, or null when that list is empty. Its id
     * becomes the third part of getSerializableFields, and its label decides which fields
     * setupFields fetches.
     */
    var selectedItem: DeliveryOptionsServices? = null

    /**
     * The same list object is handed to the adapter in setupFields, so edits made here show only
     * after notifyDataSetChanged.
     */
    val beneficiaryFields = arrayListOf<BeneficiaryFields>()

    init {
        String.empty()
    }

    /**
     * bankCode starts as the request id and is replaced when a bank is picked; bankName and
     * branchCode are set only by a bank pick and are read by the "ifsc_code" listener.
     */
    private var bankCode = ""
    var bankName = ""
    var branchCode = ""

    override fun initUserInterface(view: View) {
        selectedItem = sharedViewModel.countries.firstOrNull()
        setupResultListeners()
        val request = sharedViewModel.request
        // Falls back to an empty string when either the request or its id is null.
        bankCode = request?.id ?: ""

        // Compares case-insensitively, so "bank_deposit" also shows the note; a null delivery
        // option gives false and hides it.
        binding.depositNote.isVisible =
            request?.mgDeliveryOption.equals("BANK_DEPOSIT", ignoreCase = true)

        (activity as? ExchangeRateActivity)?.setToolbarTitle(getString(R.string.new_beneficiary))

        // The countries' answer builds the fields (setupFields), the fields' answer fills them.
        viewLifecycleOwner.lifecycleScope.launch { BeneficiaryFlowCollector(this@AddNewBeneficiaryFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { BeneficiaryDetailsFlowCollector(this@AddNewBeneficiaryFragment)(this) }
        // The load is launched in viewModelScope rather than the view's scope, so it is not
        // cancelled when the view is destroyed. When countries are already cached, the fields are
        // built straight away.
        if (beneficiaryViewModel.countries.isEmpty()) {
            beneficiaryViewModel.viewModelScope.launch {

                beneficiaryViewModel.loadCountries()
            }
        } else setupFields()

        binding.submitButton.setClickFunction {
            // Submit goes ahead only when every key is non-null and every field not marked "OPT"
            // has a value; for example, a "REQ" field with an empty value makes the click do
            // nothing.
            val (beneficiary, bankDetails, id ) =
                getSerializableFields().takeIf { fields ->

                    fields.first.all { it.first != null } &&
                            beneficiaryFields.all { it.visibility == "OPT" || it.fieldValue.orEmpty().isNotEmpty() }
                }
                    ?: return@setClickFunction

            // Only the field pairs and the bank code are sent; details, id and fileId are always
            // null here.
            val params = RequestBeneficiary(
                beneficiary = arrayListOf<ParamField<*>>().apply {
                    addAll(beneficiary)
                },
                bankDetails = bankDetails,
                details = null,
                id = null,
                fileId = null,
            )

            beneficiaryViewModel.validateBeneficiary(params)
        }
        binding.bankInput.setClickFunction {
            binding.bankInput.showDropDown()
        }
        // The picked text is looked up by value in the same list that fills the dropdown in
        // setupFields; if two entries share a value, find returns the first.
        binding.bankInput.setOnItemClickListener { parent, view, position, id ->
            val selectedBankName = parent.getItemAtPosition(position).toString()

            val selectedBank = sharedViewModel.countries.find { it.value == selectedBankName }

            selectedBank?.let {
                bankCode = it.id ?: ""
                bankName = it.value ?: ""
                branchCode = it.field ?: ""

                // The case-sensitive check means only a first field typed exactly "DROP_DOWN"
                // receives the bank name and code.
                if (beneficiaryFields.firstOrNull()?.dataType.equals("DROP_DOWN")) {
                    beneficiaryFields.firstOrNull()?.apply {
                        fieldValue = bankName
                        extra = BeneficiaryFieldExtra(
                            code = bankCode
                        )
                    }
                }
                onValueChanged()
                beneficiaryViewModel.fetchFields(bankCode, it.id, it.field)
            }
        }

        // Three separate collectors read the same addResultFlow, each tied to the view's lifecycle
        // scope, so each ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {

                HandleBeneficiaryLoading {b:Boolean->
                    if (b) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            HandleBeneficiarySuccess { beneficiary->
                    (activity as? ExchangeRateActivity)?.let {
                        // The beneficiary is put under "beneficiary" and the activity finishes
                        // with RESULT_OK; nothing happens when the host is not an
                        // ExchangeRateActivity.
                        val intent = Intent()

                        intent.putExtra("beneficiary", beneficiary)
                        it.setResult(Activity.RESULT_OK, intent)
                        it.finish()
                    }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The same text serves as title and message; it falls back to the string resource when
            // the exception's message is null.
            HandleBeneficiaryError {e:Throwable? ->
                    (activity as? ExchangeRateActivity)?.apply {
                        hideProgress()
                        showErrorDialog(
                            message = e?.localizedMessage
                                ?: getString(R.string.account_verification_failed),
                            title = e?.localizedMessage
                                ?: getString(R.string.account_verification_failed)
                        )
                    }

            }
        }
    }

    // The submit button stays disabled while a required field (other than the phone country) is empty
    fun onValueChanged() {
        // Both sides are lowercased, so any casing of COUNTRY_WITH_PHONE is exempt. For example,
        // an empty "REQ" field of type "TEXT" disables the button, while an empty "OPT" field does
        // not.
        binding.submitButton.isEnabled = !beneficiaryFields.any {
            it.dataType.orEmpty().lowercase() != "COUNTRY_WITH_PHONE".lowercase() &&
                    it.visibility == "REQ" && it.fieldValue.orEmpty().isEmpty()
        }
    }

    private fun setupResultListeners() {

        // Listens on this back-stack entry's saved state, so a value set under "ifsc_code" by a
        // screen that is later popped arrives here once the view is active.
        this.findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("ifsc_code")
            ?.observe(this.viewLifecycleOwner, Observer { result ->

                beneficiaryFields.apply {
                    find { it.xmlTag == "BANK_CODE" }?.apply {
                        fieldValue = bankName
                        isDisabled = true
                        extra = BeneficiaryFieldExtra(code = bankCode)
                    }
                    // Maps the bank's branch label to a field tag, for example "IFSC Code" to
                    // BANK_BRANCH; any other label is used unchanged as the tag.
                    val branchCodeFieldName =
                        when (branchCode) {
                            "Routing Code" -> "ROUTING_CODE"
                            "Switch Code" -> "SWITCH_CODE"
                            "Branch Code" -> "BRANCH_CODE"
                            "Sort Code" -> "SORT_CODE"
                            "Serial Number" -> "SERIAL_NUMBER"
                            "IFSC Code" -> "BANK_BRANCH"
                            else -> branchCode
                        }

                    find { it.xmlTag == branchCodeFieldName }?.apply {
                        fieldValue = result
                        extra = null
                    }

                    // Requires setupFields to have created the adapter first; otherwise reading
                    // the lateinit property throws.
                    beneficiaryFieldsAdapter.notifyDataSetChanged()
                    onValueChanged()

                }
            })
    }



    /**
     * The request's parts: every field as its key and value, the bank code, and the chosen
     * country's id.
     */
    private fun getSerializableFields(): Triple<List<ParamField<*>>, String?, String?> =
        Triple(beneficiaryFields.map { it.xmlTag to it.fieldValue }, bankCode, selectedItem?.id)

    /** Tells [onLoading] whether an add request is in progress, for every result on the add flow. */
    private suspend fun HandleBeneficiaryLoading(onLoading: (Boolean) -> Unit) {
        // Emits true for a loading result and false for every other result.
        beneficiaryViewModel.addResultFlow.collect { onLoading(it is Resource.LoadingResource) }
    }

    /** Hands each added beneficiary to [onSuccess]. */
    private suspend fun HandleBeneficiarySuccess(onSuccess: (BeneficiaryModel?) -> Unit) {
        beneficiaryViewModel.addResultFlow.collect {
            if (it is Resource.SuccessResource<AddBeneficiaryResponse>) onSuccess(it.data.result)
        }
    }

    /** Hands each failed add request to [onError], as an exception carrying the server message. */
    private suspend fun HandleBeneficiaryError(onError: (Throwable?) -> Unit) {
        beneficiaryViewModel.addResultFlow.collect {
            if (it is Resource.ErrorResource) onError(Exception(it.message))
        }
    }

    /**
     * Builds the field adapter and the bank dropdown, and fetches fields when none are loaded yet.
     * The adapter callback navigates to the selector, passing the value as "extra_type", only for
     * the "selection" key, and every value change re-checks the submit button.
     */
    fun setupFields() {
        beneficiaryFieldsAdapter = BeneficiaryFieldsAdapter(
            sharedViewModel.selectedRemittance,
            beneficiaryFields,
            { field, value ->
                if (field == "selection") {

                    this.findNavController().navigate(R.id.selectorFragment2,
                        bundleOf(
                            "extra_type" to value
                        ))

                }

            },
            beneficiaryViewModel.countries,
            { onValueChanged() },
        )
        binding.fieldsList.adapter = beneficiaryFieldsAdapter

        // The container is shown only when a country is selected; the title takes the first
        // country's value plus " *".
        selectedItem?.let { item ->
            binding.fieldsContainer.setVisible()

            sharedViewModel.countries.firstOrNull()?.let {
                binding.titleLabel.text = "${it.value} *"
            }


            val list = sharedViewModel.countries.map { it.value.orEmpty() }
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.dropdown_menu_popup_item, list
            )
            binding.bankInput.setAdapter(adapter)

        } ?: binding.fieldsContainer.setGone()


        // Fetching happens only while the list is empty: by the selected item's label when it has
        // one, otherwise the list is cleared and loading hidden; with no selected item, the fields
        // are fetched by bankCode.
        if (beneficiaryFields.isEmpty()) {
            selectedItem?.let {
                if (it.label.orEmpty().isNotEmpty()) {
                    showLoading()

                    beneficiaryViewModel.fetchFields(it.label.orEmpty(), it.id, it.field)
                } else {
                    hideLoading()
                    beneficiaryFields.clear()
                    beneficiaryFieldsAdapter.notifyDataSetChanged()
                }
            } ?: run {
                showLoading()

                beneficiaryViewModel.fetchFields(bankCode, null, null)
            }
        }
    }
}
