/*
 * Gson model for the payload of a verified OTP: tokens, names, access and user type, KYC and PIN
 * state, plus optional deletion-request and wallet details.
 */
package app.auth2

import com.google.gson.annotations.SerializedName
import app.ui3.ensureReceiver

/**
 * Every parameter has a default, so an absent isKycRequired reads as true, while absent kycStatus,
 * kycMessage, userType, userDeleteRequest and wallet stay null and need checks.
 */
data class VerifyOtpResult(
	@field:SerializedName("nickName") val nickName: String = String.ensureReceiver(),
	@field:SerializedName("kycName") val kycName: String = String.ensureReceiver(),
	@field:SerializedName("accessToken") val accessToken: String = String.ensureReceiver(),
	@field:SerializedName("refreshToken") val refreshToken: String = String.ensureReceiver(),
	@field:SerializedName("accessType") val accessType: String = String.ensureReceiver(),
	@field:SerializedName("isKycRequired") val isKycRequired: Boolean = true,
	@field:SerializedName("kycStatus") val kycStatus: String? = null,
	@field:SerializedName("kycMessage") val kycMessage: String? = null,
	@field:SerializedName("userType") val userType: String? = null,
	@field:SerializedName("isPinConfigured") val isPinConfigured: Boolean = false,
	@field:SerializedName("userDeleteRequest") val userDeleteRequest: UserDeleteRequest? = null,
	@field:SerializedName("wallet") val wallet: WalletResponse? = null
)
