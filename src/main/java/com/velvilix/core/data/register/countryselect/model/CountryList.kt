/*
 * Gson maps the response's "countries" array into CountryResponse items, and @Keep stops shrinking
 * from renaming the fields that reflection reads.
 */
package com.velvilix.core.data.register.countryselect.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

@Keep
data class CountryList (

    @SerializedName("countries")
    var countries: List<CountryResponse>

) : BaseResponse()
