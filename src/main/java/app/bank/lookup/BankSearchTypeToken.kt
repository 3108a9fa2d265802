package app.bank.lookup

import adddetails.model.GetBankSearchResponse
import reflection.TypeHolder

/**
 * Subclassing keeps the generic response type available at runtime for reflection.
 */
class BankSearchTypeToken : TypeHolder<GetBankSearchResponse>()
