/*
 * Adds to AlertPresenter a callback that receives a full or filtered CountryItem list.
 */
package app.ui.countryselect

import app.country.CountryItem
import com.app.velvilix.base.AlertPresenter
import java.util.ArrayList

interface CountryListNavigator : AlertPresenter {

    fun showCountries(countries: ArrayList<CountryItem>)
}
