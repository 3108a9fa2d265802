/*
 * Wraps BillingAccounts under "result", using a default-constructed instance when the key is
 * absent.
 */
package billpayment

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class StartBillingAccountResponse (

	@SerializedName("result") val result : BillingAccounts = BillingAccounts()
) : ApiResponse()
