package app.forms

import adddetails.model.BeneficiaryFields
import adddetails.model.CountryModel
import android.view.View
import app.binding2.PhoneFieldBinding
import app.dialog.CountryPickerDialog
import com.app.velvilix.R

internal class CountryPickerOpener(
    private val countries: ArrayList<CountryModel>,
    private val views: PhoneFieldBinding,
    private val field: BeneficiaryFields?,
) : (View) -> Unit {

    /**
     * true is the last argument here, whereas the country-field picker passes false.
     */
    override fun invoke(view: View) {

        CountryPickerDialog.newInstance(
            CountryPickResultListener(views, field),
            view.context,
            view.context.getString(R.string.select_country_code),
            countries,
            true,
        ).show()
    }
}
