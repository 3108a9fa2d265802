package app.wallet.model

import api.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * The wallet types reply: the types on offer and the changes of the user's wallet, under "result".
 */
class WalletTypesResponse(
    @SerializedName("result") val result: WalletTypesResult,
) : ApiResponse()

class WalletTypesResult(
    @SerializedName("walletTypes") val walletTypes: List<WalletTypes>,
    @SerializedName("walletChanges") val walletChanges: WalletChanges,
)
