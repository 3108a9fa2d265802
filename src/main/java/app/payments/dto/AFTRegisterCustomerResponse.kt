package app.payments.dto

import In.b_2
import network.ApiResponse

/**
 * Customer registration result; the payment details sit under "result".
 */
data class AFTRegisterCustomerResponse(
    @b_2("result") val result: PaymentInfoData,
): ApiResponse()
