package app.account.model

import In.b_2

/**
 * All fields default to null, so any combination can be left out.
 */
data class GenerateSessionRequest(
    @b_2("newPhoneNumber")
    private val newPhoneNumber: String? = null,
    @b_2("newPin")
    private val newPin: String? = null,
    @b_2("type")
    private val type: String? = null
)
