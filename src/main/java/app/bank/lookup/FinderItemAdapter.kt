/*
 * Captures the full GetBankDetailResponse type for Gson's reflective deserialization.
 */
package app.bank.lookup

import adddetails.model.GetBankDetailResponse
import com.google.gson.reflect.TypeToken

class FinderItemAdapter : TypeToken<GetBankDetailResponse>()
