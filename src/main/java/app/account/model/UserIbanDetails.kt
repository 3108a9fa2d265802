package app.account.model

import In.SerializedName

/**
 * One labelled IBAN field; missing keys default to empty strings.
 */
data class UserIbanDetails(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("value")
    val value: String = ""
)
