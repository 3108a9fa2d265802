package billpayment

import In.b_2
import api.ApiResponse

data class AddBillAccountResponse(
        @b_2("result")
        val result: AccountDetail = AccountDetail()
): ApiResponse()
