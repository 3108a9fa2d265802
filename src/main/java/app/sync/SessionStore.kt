/*
 * Captures WalletBalanceResponse as a runtime Type for Gson deserialization.
 */
package app.sync

import app.wallet.model.WalletBalanceResponse
import com.google.gson.reflect.TypeToken

 class SessionStore : TypeToken<WalletBalanceResponse>()
