package app.forms

import adddetails.model.BeneficiaryFields
import adddetails.model.CountryModel
import app.binding2.PhoneFieldBinding
import app.dialog.CountryPickerDialog
import app.ui2.ImageLoader
import java.util.Locale

/**
 * Stamps the selected country's flag + prefix back into the
 * [PhoneFieldBinding] and propagates the chosen prefix value to the
 * (optional) [field].
 */
internal class CountryPickResultListener(
    private val views: PhoneFieldBinding,
    private val field: BeneficiaryFields?,
) : CountryPickerDialog.OnCountrySelectedListener {

    override fun onCountrySelected(countryData: CountryModel) {
        // The prefix view and the field get the same calling code, so a missing code clears both.
        views.countryCodeText.setText(
            countryData.phoneCode.orEmpty(),
        )
        // The field is optional; with no field only the views are updated.
        field?.fieldValue = countryData.phoneCode.orEmpty()
        ImageLoader.loadCountryFlag(
            views.flagImage,
            countryData.countryCodeAlpha2
                .orEmpty()
                .lowercase(Locale.ROOT),
            views.root.context,
        )
    }
}
