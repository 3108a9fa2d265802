/*
 * Gson model for a wallet's name and type, nested inside VerifyOtpResult.
 */
package app.auth2

import com.google.gson.annotations.SerializedName
import app.ui3.ensureReceiver

data class WalletResponse(
	@field:SerializedName("name") val name: String = String.ensureReceiver(),
	@field:SerializedName("type") val type: String = ""
)
