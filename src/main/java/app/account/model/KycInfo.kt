/*
 * Serializable KYC entry of title, value and type, all empty by default; title and type are
 * private, leaving only value readable.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycInfo(
    @SerializedName("title")
    private val title: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("type")
    private val type: String = ""
) : Serializable
