/*
 * Gson type token for parsing a plain ApiResponse, used by EditBillRequestHandler.
 */
package app.billpayment2

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class BillStatusTypeToken : TypeToken<ApiResponse>()
