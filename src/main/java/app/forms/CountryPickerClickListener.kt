package app.forms

import adddetails.model.CountryModel
import android.view.View
import app.dialog.CountryPickerDialog
import com.app.velvilix.R

internal class CountryPickerClickListener(
    private val countries: ArrayList<CountryModel>,
    private val binder: CountryDataBinder,
    private val onPicked: () -> Unit,
) : (View) -> Unit {

    /**
     * The dialog is built on each click with the current countries list.
     */
    override fun invoke(view: View) {

        // false is the last argument here, while CountryPickerOpener passes true for the phone
        // field.
        CountryPickerDialog.newInstance(
            CountryPickListener(binder, onPicked),
            view.context,
            view.context.getString(R.string.select_country_code),
            countries,
            false,
        ).show()
    }
}
