package app.account.model

import In.b_2
import network.ApiResponse

/**
 * This wraps a QrCodeResult, whose fields lie outside this class.
 */
data class GetUserByQRResponse(
    @b_2("result")
    val result: QrCodeResult
) : ApiResponse()
