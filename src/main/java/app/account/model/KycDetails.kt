/*
 * KYC identity fields held as plain strings, each nullable and null by default; the dates are not
 * parsed here.
 */
package app.account.model

import com.google.gson.annotations.SerializedName

data class KycDetails(
    @SerializedName("fullName")
    val fullName: String?=null,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String?=null,
    @SerializedName("eidNumber")
    val eidNumber: String?=null,
    @SerializedName("expiryDate")
    val expiryDate: String?=null
)
