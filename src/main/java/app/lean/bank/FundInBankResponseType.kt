/*
 * Gson type token describing ApiResponse, for parsing decrypted JSON replies.
 */
package app.lean.bank

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class FundInBankResponseType : TypeToken<ApiResponse>()
