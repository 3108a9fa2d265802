/*
 * Carries a list of status strings under "result" on top of BaseResponse fields; stays null when
 * the reply omits it.
 */
package app.model.profile

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

data class PredefinedStatusResponse(
    @SerializedName("result")
    var result: List<String>? = null
): BaseResponse()
