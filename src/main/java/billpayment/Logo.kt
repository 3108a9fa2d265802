/*
 * Maps a logo entry; only logoUrl may be null, and altText defaults to empty.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("logoUrl")
    val logoUrl: String? = "",
    @SerializedName("altText")
    val altText: String = ""
)
