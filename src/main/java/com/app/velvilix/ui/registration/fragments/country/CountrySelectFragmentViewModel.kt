/*
 * Fetches the country list through CountryUseCase on the IO dispatcher within viewModelScope, maps
 * each entry to a CountryItem, sorts the list and passes it to the navigator. The result is kept
 * in countries for later reads. On an API error countries stays unchanged.
 */
package com.app.velvilix.ui.registration.fragments.country

import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.BaseViewModel2
import com.core.data.register.countryselect.model.CountryList
import countryselect.CountrySelectNavigator
import country.CountryItem
import comparators.CountryComparator
import countryusecase.CountryUseCase
import app.api.ApiCallback
import app.api.ApiError

class CountrySelectFragmentViewModel(val countryUseCase: CountryUseCase) : BaseViewModel2<CountrySelectNavigator>() {
    var countries : ArrayList<CountryItem> = ArrayList()

    fun loadCountries() {
        countryUseCase.execute(CountriesLoadCallback(), scope = viewModelScope, dispatcher = ioDispatcher)
    }

    inner class CountriesLoadCallback: ApiCallback<CountryList>() {
        override fun onApiSuccess(data: CountryList) {
            val countryListFromApi = data
            val countries = ArrayList<CountryItem>()
            // The !! throws if the response has no countries list. A missing name, code or phone
            // code becomes an empty string, so a missing phone code yields just "+".
            for (countryApiData in countryListFromApi.countries!!) {
                countries.add(CountryItem(countryApiData.name ?: "",countryApiData.name_code ?: "","+"+(countryApiData.phone_code ?: "")))
            }
            // Lists of zero or one entry need no sorting.
            if(countries.size > 1) {
                countries.sortWith(CountryComparator())
            }
            // The qualified this is needed because the local countries shadows the property.
            this@CountrySelectFragmentViewModel.countries = countries
            navigator?.showCountries(this@CountrySelectFragmentViewModel.countries)
        }

        override fun onApiError(error: ApiError) {
        }
    }
}
