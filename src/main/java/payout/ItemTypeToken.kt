/*
 * Captures the nullable WalletBalanceResponse type for Gson deserialization at runtime.
 */
package payout

import app.wallet.model.WalletBalanceResponse
import com.google.gson.reflect.TypeToken

class ItemTypeToken : TypeToken<WalletBalanceResponse?>()
