/*
 * Gson matches JSON keys to these exact property names, and any of them may be null.
 */
package com.velvilix.core.data.register.countryselect.model

import androidx.annotation.Keep

@Keep
data class CountryResponse(
    var name: String?,
    var name_code: String?,
    var phone_code: String?
)
