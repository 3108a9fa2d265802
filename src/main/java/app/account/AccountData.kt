package app.account

/**
 * Base of the data a card callback hands out, carrying the account it belongs to.
 */
open class AccountData(val accountMeta: AccountMeta)
