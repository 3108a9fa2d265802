/*
 * Account deletion outcome: a nullable status plus a title and a message, both declared non-null.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class DeleteAccountModel(
    @SerializedName("accountStatus")
    val accountStatus: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String
)
