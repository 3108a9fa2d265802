/*
 * Wraps the campaign list, empty when the key is missing.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("campaigns")
    val campaigns: List<Campaign> = listOf()
)
