/*
 * Gson type token WalletBalanceListener uses to parse WalletBalanceResponse JSON.
 */
package app.home

import app.wallet.model.WalletBalanceResponse
import com.google.gson.reflect.TypeToken

class WalletBalanceResponseTypeToken : TypeToken<WalletBalanceResponse>()
