package payment.model

import api.ApiResponse
import app.payments.dto.PayoutSourceModel
import com.google.gson.annotations.SerializedName
import fundin.model.SavedCard

/** The fund-in screen's reply of recent payment methods. */
data class RecentFundInMethodsResponse(
    @SerializedName("recentPaymentMethods")
    val recentPaymentMethods: RecentFundInMethods? = null
) : ApiResponse()

/** The wallet balance with the bank and card used last and the ones saved. */
data class RecentFundInMethods(
    @SerializedName("walletBalance")
    val walletBalance: String? = null,
    @SerializedName("recent")
    val recent: FundInMethods? = null,
    @SerializedName("saved")
    val saved: FundInMethods? = null
)

data class FundInMethods(
    @SerializedName("bank")
    val bank: PayoutSourceModel? = null,
    @SerializedName("card")
    val card: SavedCard? = null
)
