package com.velvilix.core.data.register.countryselect.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import model.BaseModel

@Keep
data class CountryList (

    @SerializedName("countries")
    var countries: List<CountryResponse>

) : BaseModel()
