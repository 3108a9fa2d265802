package app.wallet.model

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The wallet configuration reply; result holds the encrypted WalletConfigResult JSON.
 */
data class WalletConfigResponse(
    @SerializedName("result") val result: String? = null
) : BaseResponse()
