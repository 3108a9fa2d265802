package app.forms

import adddetails.model.BeneficiaryFields
import adddetails.model.CountryModel
import app.binding2.CountryFieldBinding
import app.ui2.ImageLoader
import java.util.Locale

/**
 * Fills the country form row with the picked country's name and flag
 * and stores the country's code in [field].
 */
internal class CountryDataBinder(
    private val binding: CountryFieldBinding,
    private val field: BeneficiaryFields,
    private val holder: CountryFieldViewHolder,
) : (CountryModel) -> Unit {

    override fun invoke(countryData: CountryModel) {
        binding.countryNameText.setText(countryData.countryName ?: "")
        // The field stores the country code, not the displayed name. A null code is stored as "".
        field.fieldValue = countryData.countryCode ?: ""

        // The flag lookup uses the lowercased alpha-2 code, e.g. "DE" becomes "de". A missing code
        // passes "".
        val alpha2 = countryData.countryCodeAlpha2
            .orEmpty()
            .lowercase(Locale.ROOT)

        ImageLoader.loadCountryFlag(
            holder.binding.flagImage,
            alpha2,
            holder.binding.root.context,
        )
    }
}
