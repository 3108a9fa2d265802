/*
 * Gives Gson the full GetBillsResponse type, which both bill-list callbacks use.
 */
package app.billpayment

import billpayment.GetBillsResponse
import com.google.gson.reflect.TypeToken as TypeReference

class BillDetailResponseType : TypeReference<GetBillsResponse>()
