package app.account.model

import In.b_2

/**
 * phoneNumber defaults to empty and is private once the object is constructed.
 */
data class GetUserByPhoneRequest(
    @b_2("phoneNumber")
    private val phoneNumber: String = ""
)
