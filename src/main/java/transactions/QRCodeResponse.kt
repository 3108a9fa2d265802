package transactions

import api.ApiResponse
import In.b_2

/**
 * result defaults to an empty QRCodeDetail rather than null.
 */
data class QRCodeResponse(
    @b_2("result") val result: QRCodeDetail = QRCodeDetail()
) : ApiResponse()
