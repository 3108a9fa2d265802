/*
 * Wraps RechargeInfo under "result"; unlike the other wrappers, it is not a data class.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

class GetRechargeInfoResponse( @SerializedName("result")
                               val result: RechargeInfo = RechargeInfo()
) : ApiResponse()
