package app.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * A wallet-to-wallet transfer, encrypted and submitted by StringParamsUseCase.
 */
data class TransferWalletBalanceRequest(
    @SerializedName("receiverId") val receiverId: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("transferPin") val transferPin: String,
    @SerializedName("qrcId") val qrcId: String,
    @SerializedName("isManualTransfer") val isManualTransfer: Boolean,
)
