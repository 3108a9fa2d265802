/*
 * Carries the WalletBalanceResponse type so Gson can deserialize into it.
 */
package app.conversation.ui

import com.google.gson.reflect.TypeToken
import app.wallet.model.WalletBalanceResponse

class WalletBalanceTypeToken : TypeToken<WalletBalanceResponse>() {
}
