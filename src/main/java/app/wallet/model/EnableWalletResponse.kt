package app.wallet.model

import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The enable-wallet reply; its result carries the authorization code used to authenticate.
 */
data class EnableWalletResponse(
    @SerializedName("result") val result: EnableWalletResult? = null
) : BaseResponse()
