package app.wallet.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

/**
 * Wraps the wallet balance under the "result" key of an ApiResponse.
 */
data class WalletBalanceResponse(
    @SerializedName("result") val result: WalletBalance
) : ApiResponse()
