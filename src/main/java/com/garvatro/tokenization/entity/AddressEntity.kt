/*
 * Holds a postal address for Moshi JSON, mapping snake_case keys to properties; every field but
 * country must be a non-null string.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressEntity(
    @Json(name = "address_line1") val addressLine1: String,
    @Json(name = "address_line2") val addressLine2: String,
    @Json(name = "city") val city: String,
    @Json(name = "state") val state: String,
    @Json(name = "zip") val zip: String,
    @Json(name = "country") val country: String?
)
