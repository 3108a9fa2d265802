/*
 * Response body whose JSON "result" key holds a UserIbanDetailsResult.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

class PhoneContact(
    @SerializedName("result")
    val result: UserIbanDetailsResult
) : ApiResponse()
