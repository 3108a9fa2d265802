/*
 * An ApiResponse that wraps one optional InitRemittanceModel result, null by default.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class InitRemittanceResponse(
        @SerializedName("result")
        val result: InitRemittanceModel? = null
) : ApiResponse()
