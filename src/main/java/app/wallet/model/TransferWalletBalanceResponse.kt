package app.wallet.model

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

/** The answer to a wallet to wallet transfer (TransferWalletBalanceRequest). */
data class TransferWalletBalanceResponse(
    @SerializedName("result")
    val result: TransferWalletBalanceResult = TransferWalletBalanceResult()
) : BaseResponse()

/** The transfer's transaction, shown on the result screen. */
data class TransferWalletBalanceResult(
    @SerializedName("transactionId")
    val transactionId: String? = null
)
