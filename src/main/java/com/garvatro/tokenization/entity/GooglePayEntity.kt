/*
 * Holds three optional, mutable strings for Moshi JSON; each one defaults to null when its key is
 * absent.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GooglePayEntity(
    @Json(name = "signature") var signature: String? = null,
    @Json(name = "protocolVersion") var protocolVersion: String? = null,
    @Json(name = "signedMessage") var signedMessage: String? = null,
)
