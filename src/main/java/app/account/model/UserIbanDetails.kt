/*
 * One title and value pair of IBAN details, both empty by default.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class UserIbanDetails(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("value")
    val value: String = ""
)
