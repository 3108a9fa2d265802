/*
 * Holds the generic bank-search response type so Gson can deserialize it.
 */
package app.bank.lookup

import adddetails.model.GetBankSearchResponse
import com.google.gson.reflect.TypeToken as TypeHolder

class BankSearchTypeToken : TypeHolder<GetBankSearchResponse>()
