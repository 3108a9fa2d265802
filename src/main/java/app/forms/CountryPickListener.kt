package app.forms

import adddetails.model.CountryModel
import app.dialog.CountryPickerDialog

/**
 * Forwards the picked [CountryModel] to [binder], then invokes [onDone].
 */
internal class CountryPickListener(
    private val binder: CountryDataBinder,
    private val onDone: () -> Unit,
) : CountryPickerDialog.OnCountrySelectedListener {

    override fun onCountrySelected(countryData: CountryModel) {
        // Binds the selection before onDone runs, so onDone sees the updated field value.
        binder(countryData)
        onDone()
    }
}
