/*
 * Gson type token that TransactionsListener uses to parse GetTransactionsResponse.
 */
package app.home

import com.google.gson.reflect.TypeToken
import transactions.GetTransactionsResponse

class TransactionsResponseTypeToken : TypeToken<GetTransactionsResponse>()
