package app.wallet.model

/**
 * The changes of the user's wallet that come with the wallet types reply; the wallet list hands it
 * to each row's holder. No caller reads a member of it.
 */
class WalletChanges
