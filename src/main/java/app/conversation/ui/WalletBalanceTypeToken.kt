package app.conversation.ui

import Ln.TypeToken
import app.wallet.model.WalletBalanceResponse

/**
 * Subclassing keeps the generic argument at runtime so Gson can build WalletBalanceResponse.
 */
class WalletBalanceTypeToken : TypeToken<WalletBalanceResponse>() {
}
