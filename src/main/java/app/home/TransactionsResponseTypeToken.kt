package app.home

import reflection.TypeToken
import transactions.GetTransactionsResponse

/**
 * Subclass that keeps GetTransactionsResponse available to Gson at runtime.
 */
class TransactionsResponseTypeToken : TypeToken<GetTransactionsResponse>()
