/*
 * Persists a country picked in CountryPickerDialog as three secure preference strings: the country
 * code, the country name and the alpha-2 code. Each null field is stored as an empty string. It
 * then calls applyLastSelection(true) on the fragment.
 */
package app.billing

import adddetails.model.CountryModel
import app.dialog.CountryPickerDialog
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment

class CountrySelectionHandler(
    private val fragment: AddNewBillAccountFragment
) : CountryPickerDialog.OnCountrySelectedListener {
    override fun onCountrySelected(countryData: CountryModel) {
        fragment.preferenceManager.setSecureString(
            "prev_add_bill_currency_code",
            countryData.countryCode ?: ""
        )

        fragment.preferenceManager.setSecureString(
            "last_add_bill_country_name",
            countryData.countryName ?: ""
        )

        fragment.preferenceManager.setSecureString(
            "prev_add_bill_currency_code_flag",
            countryData.countryCodeAlpha2 ?: ""
        )

        fragment.applyLastSelection(true)
    }
}
