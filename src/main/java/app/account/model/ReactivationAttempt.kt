/*
 * Mutable Gson model for a reactivation payload; a missing key leaves the flag false and the user
 * ids and message null.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class ReactivationAttempt(
    @SerializedName("isForceReactivation") var isForceReactivation: Boolean = false,
    @SerializedName("existingUserId")      var existingUserId: String? = null,
    @SerializedName("newUserId")           var newUserId:      String? = null,
    @SerializedName("message")             var message:        String? = null,
)
