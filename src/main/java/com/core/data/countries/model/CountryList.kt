/*
 * Holds the countries array Gson reads from the "countries" key; @Keep preserves it for
 * reflection.
 */
package com.core.data.countries.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import adddetails.model.CountryModel
import api.ApiResponse

@Keep
data class CountryList(
    @SerializedName("countries")
    var countries: List<CountryModel>
):ApiResponse()
