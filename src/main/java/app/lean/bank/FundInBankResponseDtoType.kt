/*
 * Gson type token for parsing JSON into FundInBankResponse objects.
 */
package app.lean.bank

import com.google.gson.reflect.TypeToken
import app.payments.dto.FundInBankResponse

class FundInBankResponseDtoType : TypeToken<FundInBankResponse>()
