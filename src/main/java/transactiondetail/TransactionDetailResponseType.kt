/*
 * Captures the TransactionDetailsResponse type for Gson decoding.
 */
package transactiondetail

import transactions.TransactionDetailsResponse
import com.google.gson.reflect.TypeToken

class TransactionDetailResponseType : TypeToken<TransactionDetailsResponse>()
