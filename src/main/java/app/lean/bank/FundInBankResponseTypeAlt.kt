/*
 * Gson type token for ApiResponse; FundInBankCollector parses replies with it.
 */
package app.lean.bank

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class FundInBankResponseTypeAlt : TypeToken<ApiResponse>()
