/*
 * Runs CountryLoadUseCase on viewModelScope with ioDispatcher. On success, each record becomes a
 * CountryItem, the list is sorted with SortKeyComparator and stored in countries, and it is pushed
 * to the navigator. The optional callback gets true on success or false on error. On error,
 * countries keeps its earlier contents and the navigator is not called.
 */
package app.ui.countryselect

import app.country.CountryItem
import app.countries.CountryLoadUseCase
import app.sort.SortKeyComparator
import com.app.velvilix.base.BaseViewModel
import com.core.data.register.countryselect.model.CountryList
import app.api.ApiError
import app.api.ApiCallback
import androidx.lifecycle.viewModelScope
import java.util.ArrayList

class CountrySelectViewModel(
    val countryUseCase: CountryLoadUseCase
) : BaseViewModel<CountryListNavigator>() {
    /**
     * Holds the unfiltered list that FragmentActionHandler filters and shows again when the query
     * is empty; it stays empty until a fetch succeeds.
     */
    var countries: ArrayList<CountryItem> = arrayListOf()

    /** Loads the bundled country list; the result reaches the navigator through CountryListCallback. */
    fun fetchCountryList(callback: ((Boolean) -> Unit)? = null) {
        countryUseCase.execute(CountryListCallback(callback), scope = viewModelScope, dispatcher = ioDispatcher)
    }

    inner class CountryListCallback(
        private val callback: ((Boolean) -> Unit)?
    ) : ApiCallback<CountryList>() {
        override fun onApiError(error: ApiError) {
            callback?.invoke(false)
        }

        override fun onApiSuccess(result: CountryList) {
            // Missing values become empty strings, but the plus sign is always added: phone_code
            // 44 gives +44, and null gives a lone +.
            val countries = result.countries.map {
                CountryItem(
                    name = it.name.orEmpty(),
                    nameCode = it.name_code.orEmpty(),
                    phoneCode = "+${it.phone_code.orEmpty()}"
                )
            }.toMutableList()
            // Lists with zero or one element need no sorting.
            if (countries.size > 1) {
                countries.sortWith(SortKeyComparator())
            }
            // A fresh ArrayList replaces the old one, so lists already handed out keep their
            // contents.
            this@CountrySelectViewModel.countries = ArrayList(countries)
            // The callback runs before the navigator update; if navigator is null, only the
            // callback learns of the success.
            callback?.invoke(true)
            navigator?.showCountries(this@CountrySelectViewModel.countries)
        }
    }
}
