package adddetails.model

import json.JsonKey
import api.ApiResponse

/**
 * The result defaults to an empty list, so a response without it gives an empty list, not null.
 */
data class GetBankDetailResponse (
        @JsonKey("result")
        val result: ArrayList<BankDetailModel> = arrayListOf()
) : ApiResponse()
