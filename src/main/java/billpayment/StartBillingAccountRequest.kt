/*
 * Sends a list of AccountRequest entries under the "accounts" key.
 */
package billpayment

import com.google.gson.annotations.SerializedName

data class StartBillingAccountRequest (

	@SerializedName("accounts") val accounts : List<AccountRequest> = listOf()
)
