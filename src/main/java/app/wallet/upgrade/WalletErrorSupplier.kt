/*
 * Subclassing Gson's TypeToken captures ApiResponse as a runtime type for Gson.
 */
package app.wallet.upgrade

import api.ApiResponse
import com.google.gson.reflect.TypeToken

class WalletErrorSupplier : TypeToken<ApiResponse>()
