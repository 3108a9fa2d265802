package app.wallet.upgrade

import api.ApiResponse
import app.util.TypeToken

/**
 * Carries the ApiResponse type argument at runtime for generic deserialisation.
 */
class WalletErrorSupplier : TypeToken<ApiResponse>()
