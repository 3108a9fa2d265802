/*
 * A tap on a country first dismisses the picker, then passes that country to the picker's
 * listener.
 */
package app.dialog

import adddetails.model.CountryModel

class CountrySelectionCallback(
    val fieldId: CountryPickerDialog
) : (CountryModel) -> Unit {
    override fun invoke(country: CountryModel) {
        fieldId.dismiss()
        fieldId.listener.onCountrySelected(country)
    }
}
