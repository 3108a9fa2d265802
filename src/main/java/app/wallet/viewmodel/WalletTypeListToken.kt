/*
 * Gives Gson the full WalletTypesResponse type to parse responses into.
 */
package app.wallet.viewmodel

import com.google.gson.reflect.TypeToken
import app.wallet.model.WalletTypesResponse

class WalletTypeListToken : TypeToken<WalletTypesResponse>()
