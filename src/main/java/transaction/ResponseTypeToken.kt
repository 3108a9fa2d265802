/*
 * Gives Gson the full GetTransactionsResponse type for parsing transaction pages.
 */
package transaction

import com.google.gson.reflect.TypeToken
import transactions.GetTransactionsResponse

class ResponseTypeToken : TypeToken<GetTransactionsResponse>()
