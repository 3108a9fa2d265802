/*
 * Hosts the form where the user fills in beneficiary or remittance detail fields and submits them.
 * initUserInterface reads the ids and the remittance flag from the arguments, routes the button to
 * UiEventHandler, starts waitForFields on the view model, and launches four collectors. Each
 * collector receives this fragment and can reach its non-private lists and adapters. The
 * value-changed callbacks re-run updateButton on the list that was edited, so the button tracks
 * whether its values are filled.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.beneficiary.list.BeneficiaryFieldsAdapter
import app.focus.setClickFunction
import com.galtero.sdk.R
import app.binding2.AddDetailsBinding as FragmentAddMoreDetailsBinding
import com.galtero.sdk.independent.CPIndependentActivity
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import adddetails.model.BeneficiaryFields
import dagger.hilt.android.AndroidEntryPoint
import adddetails.collectors.BeneficiaryFieldsRepository
import adddetails.collectors.DetailsCollector
import adddetails.collectors.FieldsCollector
import adddetails.collectors.ResultCollector
import adddetails.collectors.SubmitStateCollector
import adddetails.collectors.UiEventHandler
import adddetails.collectors.waitForFields
import kotlinx.coroutines.launch
import app.util4.empty

@AndroidEntryPoint
class AddMoreDetailsFragment :
    Hilt_AddMoreDetailsFragment<FragmentAddMoreDetailsBinding>(FragmentAddMoreDetailsBinding::inflate) {
    var isFromRemittance = false
    val fields  = ArrayList<BeneficiaryFields>()
    val visibleFields  = ArrayList<BeneficiaryFields>()


    internal var requiredAdapter: BeneficiaryFieldsAdapter? = null
    var beneficiaryId: String  = String.empty()
    internal var optionalAdapter: BeneficiaryFieldsAdapter? = null
     val requiredFields  = ArrayList<BeneficiaryFields>()
     val optionalFields  = ArrayList<BeneficiaryFields>()
    internal var customAdapter: BeneficiaryFieldsAdapter? = null
    val customFields  = ArrayList<BeneficiaryFields>()
    val selectedFields = ArrayList<BeneficiaryFields>()
/**
 * Scoped to this fragment by viewModels(), so its state survives view recreation but not the
 * fragment itself.
 */
val viewModel: BeneficiaryFieldsRepository by viewModels()

     var remittanceId = ""

    // Sender and receiver rows of a remittance, and the additional rows of a beneficiary; the
    // adapters edit these lists in place. rfields, rExfields and fields hold the copies submitted.
    val senderFieldsList = ArrayList<BeneficiaryFields>()
    val receiverFieldsList = ArrayList<BeneficiaryFields>()
    val additionalFields = ArrayList<BeneficiaryFields>()
    val rfields = ArrayList<BeneficiaryFields>()
    val rExfields = ArrayList<BeneficiaryFields>()
    internal lateinit var senderFieldsAdapter: BeneficiaryFieldsAdapter
    internal lateinit var receiverFieldsAdapter: BeneficiaryFieldsAdapter
    internal lateinit var additionalFieldsAdapter: BeneficiaryFieldsAdapter

    // Field row callback; the values are not used here.
    fun onFinder(fieldId: String, value: String) {
    }

    /**
     * Each callback checks only its own list, so the button reflects the group last edited rather
     * than all three together.
     */
    fun onSenderValueChanged() = updateButton(senderFieldsList)

    fun onReceiverValueChanged() = updateButton(receiverFieldsList)

    fun onBeneficiaryValueChanged() = updateButton(additionalFields)

    // Enables the button only when no editable field (other than phone-with-country and header
    // rows) is left empty.
    private fun updateButton(list: ArrayList<BeneficiaryFields>) {
        // The dataType match ignores case because both sides are lowercased. none is true for an
        // empty list, so no rows enables the button. Example: a row of dataType "Text" with value
        // "" disables it, a "Header" row with no value does not count, and a null dataType becomes
        // "" and counts as editable.
        binding.button.isEnabled = list.none {
            val dataType = it.dataType.orEmpty().lowercase()
            dataType != "COUNTRY_WITH_PHONE".lowercase() && dataType != "HEADER".lowercase() &&
                it.fieldValue.orEmpty().isEmpty()
        }
    }

    override fun initUserInterface(view: View) {
        // Missing arguments leave both ids as empty strings and isFromRemittance false.
        beneficiaryId  = arguments?.getString("extra_beneficiary_id") ?: ""
        remittanceId = arguments?.getString("extra_remittance_id") ?: ""
        val binding = this.binding
        isFromRemittance = arguments?.getBoolean("is_from_remittance") ?: false
        binding.button.setClickFunction (UiEventHandler(this, 0))

        // Launched in viewModelScope, so it is not cancelled when the view is destroyed, unlike
        // the collectors below.
        viewModel.viewModelScope.launch { viewModel.waitForFields() }

        // Under any other host activity the title is left unchanged.
        if (activity is ExchangeRateActivity) {
        (activity as ExchangeRateActivity).setToolbarTitle(getString( R.string.beneficiary_details))
        } else if (activity is CPIndependentActivity){
            (activity as CPIndependentActivity).setToolbarTitle(getString( R.string.beneficiary_details))
        }

        // Each collector runs in the view lifecycle scope on the main thread and is cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { SubmitStateCollector(this@AddMoreDetailsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { FieldsCollector(this@AddMoreDetailsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { DetailsCollector(this@AddMoreDetailsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ResultCollector(this@AddMoreDetailsFragment).collect() }
    }


}
