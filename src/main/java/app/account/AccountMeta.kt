package app.account

/**
 * The account (SDK instance) a card callback's data belongs to; the code reads none of its members.
 */
class AccountMeta
