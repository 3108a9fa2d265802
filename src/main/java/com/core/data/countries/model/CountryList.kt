package com.core.data.countries.model

import In.b_2
import androidx.annotation.Keep
import adddetails.model.CountryModel
import response.ApiResponse

/**
 * Kept so shrinking does not rename fields the JSON mapping depends on.
 */
@Keep
data class CountryList(
    @b_2("countries")
    var countries: List<CountryModel>
):ApiResponse()
