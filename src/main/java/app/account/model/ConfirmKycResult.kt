/*
 * Result of a KYC confirmation whose reactivation attempt may be null.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class ConfirmKycResult(
    @SerializedName("reActivationAttempt")
    val reactivationAttempt: ReactivationAttempt?
)
