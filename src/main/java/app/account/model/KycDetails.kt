package app.account.model

import In.b_2

/**
 * Every field defaults to null, so KycDetails() builds an empty instance.
 */
data class KycDetails(
    @b_2("fullName")
    val fullName: String?=null,
    @b_2("dateOfBirth")
    val dateOfBirth: String?=null,
    @b_2("eidNumber")
    val eidNumber: String?=null,
    @b_2("expiryDate")
    val expiryDate: String?=null
)
