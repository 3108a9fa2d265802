/*
 * Gson type token for parsing a GetBillDetailResponse at runtime.
 */
package app.billpayment2

import billpayment.GetBillDetailResponse
import com.google.gson.reflect.TypeToken

class BillDetailsTypeToken : TypeToken<GetBillDetailResponse>()
