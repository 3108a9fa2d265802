/*
 * Gson model for a response that carries its country entries under the "countries" key.
 */
package com.core.data.register.countryselect.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

@Keep
data class CountryList(@SerializedName("countries")
                       var countries: List<CountryResponse>): BaseResponse()
