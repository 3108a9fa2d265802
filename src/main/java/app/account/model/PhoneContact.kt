package app.account.model

import In.b_2
import network.ApiResponse

/**
 * A plain class, not a data class, so equals compares identity.
 */
class PhoneContact(
    @b_2("result")
    val result: UserIbanDetailsResult
) : ApiResponse()
