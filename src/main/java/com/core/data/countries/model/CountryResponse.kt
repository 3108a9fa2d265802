/*
 * Holds four nullable country strings whose property names match the JSON keys.
 */
package com.core.data.countries.model

import androidx.annotation.Keep

@Keep
data class CountryResponse(
    var name: String?,
    var code: String?,
    var dial_code: String?,
    var alpha_code3: String?
)
