/*
 * Gson TypeToken capturing the transfer wallet balance response type.
 */
package app.transfer.ui2

import com.google.gson.reflect.TypeToken
import app.wallet.model.TransferWalletBalanceResponse

class TransferResponseType : TypeToken<TransferWalletBalanceResponse>()
