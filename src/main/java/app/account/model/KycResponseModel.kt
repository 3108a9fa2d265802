/*
 * Response body whose JSON "result" array becomes a list of KycInfo, empty by default.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import api.ApiResponse

data class KycResponseModel(
    @SerializedName("result")
    val result: ArrayList<KycInfo> = arrayListOf()
) : ApiResponse()
