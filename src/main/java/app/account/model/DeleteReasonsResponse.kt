/*
 * Response body whose JSON "result" array is read into a list of DeleteReasonModel entries.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import api.ApiResponse

data class DeleteReasonsResponse(
    @SerializedName("result")
    val result: ArrayList<DeleteReasonModel>
) : ApiResponse()
