/*
 * Response body whose JSON "result" key holds a DeleteAccountModel.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class DeleteAccountResponse(
    @SerializedName("result")
    val result: DeleteAccountModel
) : ApiResponse()
