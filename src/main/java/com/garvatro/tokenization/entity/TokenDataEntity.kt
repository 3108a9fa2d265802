/*
 * Holds a cvv string for Moshi JSON, which defaults to empty when absent.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenDataEntity(
    @Json(name = "cvv") val cvv: String = ""
)
