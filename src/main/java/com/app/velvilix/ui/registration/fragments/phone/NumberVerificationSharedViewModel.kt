/*
 * Holds the country picked for phone verification as observable LiveData. It starts with a
 * placeholder entry whose phone code is "+00" until selectCountry replaces it, and
 * isCountrySelected tells the two apart by that phone code.
 */
package com.app.velvilix.ui.registration.fragments.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.country.CountryItem

class NumberVerificationSharedViewModel : ViewModel() {
    
    val countryItem = MutableLiveData<CountryItem>()

    init {
        countryItem.value = CountryItem(name = countryName, phoneCode = "+00")
    }

    var searchQuery: String = ""
    
    companion object {
        /**
         * Lives in the companion object, so the last chosen name is shared by all instances and
         * seeds each new instance's initial entry.
         */
        var countryName: String = "Select Country"
    }
    
    fun selectCountry(name: String, phoneCode: String) {
        countryName = name
        countryItem.value = CountryItem(name = name, phoneCode = phoneCode)
    }
    
    fun isCountrySelected(): Boolean {
        return countryItem.value?.phoneCode != "+00"
    }
}
