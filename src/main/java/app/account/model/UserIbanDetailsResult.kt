/*
 * Wraps the list of UserIbanDetails entries found under the JSON key fields.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class UserIbanDetailsResult(
    @SerializedName("fields") val fields: List<UserIbanDetails>
)
