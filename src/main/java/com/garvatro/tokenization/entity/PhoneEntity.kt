package com.garvatro.tokenization.entity

import moshi.Json
import moshi.JsonClass

/**
 * number is required and non-null; country_code may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PhoneEntity(
    @Json(name = "number") val number: String,
    @Json(name = "country_code") val countryCode: String?
)
