/*
 * Phone number for Moshi JSON: number is required, and country_code may be null or absent.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneEntity(
    @Json(name = "number") val number: String,
    @Json(name = "country_code") val countryCode: String?
)
