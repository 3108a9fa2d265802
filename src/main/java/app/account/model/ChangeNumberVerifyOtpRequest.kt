package app.account.model

import In.b_2

/**
 * otpCode and talbevoJwtToken may be null, while recordId defaults to empty.
 */
data class ChangeNumberVerifyOtpRequest(
    @b_2("otpCode")
    private val otpCode: String? = "",
    @b_2("recordId")
    private val recordId: String = "",
    @b_2("talbevoJwtToken")
    private val talbevoJwtToken: String? = null
)
