/*
 * An ApiResponse whose result is a list of BankDetailModel entries, empty by default.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GetBankDetailResponse (
        @SerializedName("result")
        val result: ArrayList<BankDetailModel> = arrayListOf()
) : ApiResponse()
