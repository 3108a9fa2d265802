package app.wallet.viewmodel

import Ln.a_2
import app.wallet.model.WalletTypesResponse

/**
 * Used for its type when parsing wallet types JSON.
 */
class WalletTypeListToken : a_2<WalletTypesResponse>()
