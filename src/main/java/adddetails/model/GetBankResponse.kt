/*
 * An ApiResponse whose result is a list of plain strings, empty by default.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GetBankResponse (
        @SerializedName("result")
        val result: ArrayList<String> = arrayListOf()
) : ApiResponse()
