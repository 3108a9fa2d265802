/*
 * Presents a form for adding an address or, when the arguments set the edit flag, updating one,
 * with three address lines, a city field and a country picker. initUserInterface sets the host
 * toolbar title and starts collecting the repository's address flow. It then attaches a text
 * watcher and focus listener to each input, restores the repository's selected address and its
 * country, and reloads the countries to refresh the flag and name. A country choice arrives
 * through CountrySelectionListener, which writes selectedCountryCode back into the fragment. Both
 * paths call updateSubmitState, which enables submit only when a country code is held and all four
 * regex checks pass.
 */
package com.galtero.sdk.ui.internalMoneyTransfer.fragments.address

import adddetails.model.BeneficiaryAddressResponse
import adddetails.model.CountryModel
import address.sync.AddressLine1FocusListener
import address.sync.AddressLine1TextWatcher
import address.sync.AddressLine2FocusListener
import address.sync.AddressLine2TextWatcher
import address.sync.AddressLine3FocusListener
import address.sync.AddressLine3TextWatcher
import address.sync.AddressRepository
import address.sync.CityFocusListener
import address.sync.CityTextWatcher
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bank.callbacks.requireDefaultCreationExtras
import app.bank.callbacks.requireDefaultViewModelFactory
import app.bank.callbacks.requireViewModelStore
import app.dialog.CountryPickerDialog
import app.focus.setClickFunction
import app.ui2.ImageLoader
import app.ui2.Resource
import com.galtero.sdk.R
import app.binding2.AddAddressBinding as FragmentAddAddressBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.util4.empty
import ui.listeners.ButtonDispatcher
import ui.listeners.ClickDispatcher

/**
 * Passes the binding's inflate function to the Hilt base class, from which every method here reads
 * binding.
 */
class AddAddressFragment :
    Hilt_AddAddressFragment<FragmentAddAddressBinding>(FragmentAddAddressBinding::inflate) {

    /**
     * Chooses the toolbar title and decides whether successful emissions from the address flow
     * overwrite the inputs.
     */
    private var isEditMode = false
    /**
     * Empty means no country is chosen, which keeps submit disabled. It is first set from the
     * stored address's birthCountry and then replaced by CountrySelectionListener.
     */
    var selectedCountryCode: String = ""
    /**
     * Cleared in onDestroyView so the picker dialog is not kept past the fragment's view.
     */
    var countryAdapter: CountryPickerDialog? = null
    /**
     * Built lazily on first access, so the store, factory and extras lambdas run only when
     * initUserInterface first touches viewModel.
     */
    val viewModel: AddressRepository by ViewModelLazy(
        AddressRepository::class,
        { requireViewModelStore() },
        { requireDefaultViewModelFactory() },
        { requireDefaultCreationExtras() }
    )

    init {
        String.empty()
    }

    var addressLine1 = ""
    var addressLine2 = ""
    var city = ""
    var postalCode = ""

    override fun initUserInterface(view: View) {

        // ========================
        // Receive Data from Args
        // ========================
        isEditMode = arguments?.getBoolean("extra_edit_address", false) ?: false

        val headerTitle = getString(
            if (isEditMode) R.string.update_address_title
            else R.string.add_address_title
        )
        (activity as? ExchangeRateActivity)?.apply {
            setToolbarTitle(headerTitle)
        }


        // Runs in the view's lifecycle scope, so collection ends with the view; in add mode every
        // emission is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedAddressFlow.collectAddressState(
                binding = binding,
                isEditMode = isEditMode
            )
        }

        binding.apply {

            // Each input gets its own watcher and focus listener, both given this fragment and the
            // binding. They are attached before the restored text is set below, so those setText
            // calls reach them.
            addressLine1Input.apply {
                addTextChangedListener(AddressLine1TextWatcher(this@AddAddressFragment, binding))
                onFocusChangeListener = AddressLine1FocusListener(this@AddAddressFragment, binding)
            }

            addressLine2Input.apply {
                addTextChangedListener(AddressLine2TextWatcher(this@AddAddressFragment, binding))
                onFocusChangeListener = AddressLine2FocusListener(this@AddAddressFragment, binding)
            }

            addressLine3Input.apply {
                addTextChangedListener(AddressLine3TextWatcher(this@AddAddressFragment, binding))
                onFocusChangeListener = AddressLine3FocusListener(this@AddAddressFragment, binding)
            }

            cityInput.apply {
                addTextChangedListener(CityTextWatcher(this@AddAddressFragment, binding))
                onFocusChangeListener = CityFocusListener(this@AddAddressFragment, binding)
            }


            // Null parts of the held address become empty text. In edit mode the collector may
            // later overwrite these values with the fetched result.
            val address = viewModel.selectedAddress

            addressLine1Input.setText(address?.addressLine1 ?: "")
            addressLine2Input.setText(address?.addressLine2 ?: "")
            addressLine3Input.setText(address?.addressLine3 ?: "")
            cityInput.setText(address?.city ?: "")

            // 2. Set Country Data (Flag and Name)
            this@AddAddressFragment.selectedCountryCode = address?.birthCountry ?: ""

            // Find the country model to get the flag image name
            val selectedCountryModel = viewModel.countries.find { it.countryCode == selectedCountryCode }
            val flagImageName = selectedCountryModel?.countryCodeAlpha2?.lowercase().orEmpty() // Lower-cased Alpha2 code names the flag image

            // Load the flag
            ImageLoader.loadCountryFlag(countryFlag, flagImageName, requireContext())

            // Set the country name text
            val originalCountryData = viewModel.countries.find { it.countryCode == selectedCountryCode }
            // With an empty or unknown code, both lookups give null, so the name is blank and the
            // flag is loaded with an empty image name.
            countryName.setText(originalCountryData?.countryName ?: "")


            // Called after selectedCountryCode is assigned, so the first button state reflects
            // both the restored text and the restored country.
            updateSubmitState()
            viewModel.apply {
                // Countries are requested after the lookups above have run against whatever list is
                // already held; once loaded, the flag and name are looked up again.
                viewLifecycleOwner.lifecycleScope.launch {
                    loadCountries()
                    // Reads selectedCountryCode after loading rather than a captured copy, so a
                    // country picked while the list loads is the one shown.
                    val loadedCountry = viewModel.countries.find { it.countryCode == this@AddAddressFragment.selectedCountryCode }
                    ImageLoader.loadCountryFlag(binding.countryFlag, loadedCountry?.countryCodeAlpha2?.lowercase().orEmpty(), requireContext())
                    binding.countryName.setText(loadedCountry?.countryName ?: "")
                }
            }
        }

        binding.submitButton.setClickFunction(ButtonDispatcher(this,1))
        binding.countryName.setClickFunction(ClickDispatcher(this,1))

    }

    fun updateSubmitState() {
        val isCountrySelected = selectedCountryCode.isNotEmpty()

        val isAddressLine1Valid = isLine1Valid()
        val isAddressLine2Valid = isLine2Valid()
        val isCityValid = isCityValid()
        val isStateValid = isStateValid()

        val isFormValid = isCountrySelected &&
                isAddressLine1Valid &&
                isAddressLine2Valid &&
                isCityValid &&
                isStateValid


        binding.submitButton.isEnabled = isFormValid
    }


    /**
     * Both patterns must match the whole text, so only characters in both sets pass. Accented
     * letters, slash and the ASCII apostrophe clear the first check but fail the second, and curly
     * quotes fail the first. Example: "5 Rue d'Arc" returns false, while "5 Rue d Arc" returns
     * true.
     */
    fun isLine1Valid(): Boolean {
        // Character whitelist regex
        val regex = "^([a-zA-Z0-9 \\u00C0-\\u017F#/.\"',()-])*$"
        val pattern: Pattern = Pattern.compile(regex, Pattern.DOTALL)

        // An empty string passes this check because the group may repeat zero times; the mandatory
        // pattern then rejects it.
        if (!pattern.matcher(binding.addressLine1Input.text.toString()).matches()) {
            return false
        }

        // Mandatory rule: at least 1 char, must contain at least 1 alphanumeric
        val mandatoryRegex =
            "^(?=.*[a-zA-Z0-9])[a-zA-Z0-9#()‘’“”.\\-,\" ]+$"

        val mandatoryPattern = Pattern.compile(mandatoryRegex, Pattern.DOTALL)

        return mandatoryPattern.matcher(binding.addressLine1Input.text.toString()).matches()
    }

    fun isLine2Valid(): Boolean {
        // Character whitelist regex
        val regex =
            "^([a-zA-Z0-9 \\u00C0-\\u017F#/.\"',()-])*$"

        val pattern: Pattern = Pattern.compile(regex, Pattern.DOTALL)

        if (!pattern.matcher(binding.addressLine2Input.text.toString()).matches()) {
            return false
        }

        // Mandatory rule: min 3 chars, must contain at least 1 alphabet
        val mandatoryRegex =
            "^(?=.*[a-zA-Z])[a-zA-Z0-9#()‘’“”.\\-,\" ]{3,}$"

        val mandatoryPattern = Pattern.compile(mandatoryRegex, Pattern.DOTALL)

        return mandatoryPattern.matcher(binding.addressLine2Input.text.toString()).matches()
    }

    fun isCityValid(): Boolean {

        // Character whitelist regex
        val allowedCharRegex =
            "^([a-zA-Z0-9 À-ſ#/.\"',()-])*$"

        if (!Pattern.compile(allowedCharRegex, Pattern.DOTALL)
                .matcher(binding.addressLine3Input.text.toString())
                .matches()
        ) {
            return false
        }

        // Mandatory: min 3 chars, at least 1 alphabet
        val mandatoryRegex =
            "^(?=.*[a-zA-Z])[a-zA-Z0-9#()‘’“”.\\-,\" ]{3,}$"

        return Pattern.compile(mandatoryRegex, Pattern.DOTALL)
            .matcher(binding.addressLine3Input.text.toString())
            .matches()
    }

    /**
     * Validates the text of cityInput. Digits fail the first check and an empty value fails the
     * second. Example: "Paris" returns true, while "Paris 2" returns false.
     */
    fun isStateValid(): Boolean {

        // 1. Allowed characters
        val charRegex =
            "^([a-zA-Z À-ſ#/.\"',()\\-])*$"

        if (!Pattern.compile(charRegex, Pattern.DOTALL)
                .matcher(binding.cityInput.text.toString())
                .matches()
        ) {
            return false
        }

        // 2. Mandatory: at least 1 char, only letters, hyphens, dots, quotes and spaces
        val mandatoryRegex =
            "^[a-zA-Z-.‘’ ]+$"

        return Pattern.compile(mandatoryRegex, Pattern.DOTALL)
            .matcher(binding.cityInput.text.toString())
            .matches()
    }

    /**
     * A nested, not inner, class, so it reaches the fragment only through the reference passed in.
     * requireContext throws if the fragment is detached when a country is picked.
     */
    class CountrySelectionListener(private val fragment: AddAddressFragment) :
        CountryPickerDialog.OnCountrySelectedListener {

        override fun onCountrySelected(countryData: CountryModel) {
            val binding = fragment.binding

            binding.countryName.setText(countryData.countryName ?: "")
            // A missing code becomes empty, which leaves submit disabled after the update below.
            fragment.selectedCountryCode = countryData.countryCode ?: ""

            // --- Flag Image Logic (Using Alpha2 Code) ---

            val flagImageName = countryData.countryCodeAlpha2?.lowercase().orEmpty()

            // The lower-cased two-letter code is the flag image name, as in initUserInterface; a
            // null code loads with an empty name.
            ImageLoader.loadCountryFlag(
                binding.countryFlag,
                flagImageName,
                fragment.requireContext()
            )

            // Update Button State
            fragment.updateSubmitState()
        }
    }

    /**
     * In edit mode a fetched address fills the inputs; the watchers then validate it as typed text.
     */
    private suspend fun Flow<Resource<BeneficiaryAddressResponse>>.collectAddressState(
        binding: FragmentAddAddressBinding,
        isEditMode: Boolean
    ) {
        // Loading or error states, and a success without a result, leave the inputs unchanged. In
        // edit mode each later success overwrites whatever the user has typed.
        collect { state ->
            val address = (state as? Resource.SuccessResource)?.data?.result
            if (isEditMode && address != null) {
                binding.addressLine1Input.setText(address.addressLine1)
                binding.addressLine2Input.setText(address.addressLine2)
                binding.addressLine3Input.setText(address.addressLine3)
                binding.cityInput.setText(address.city)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog reference is dropped after the base class tears down the view, so a recreated
        // view starts without one.
        countryAdapter = null
    }

}
