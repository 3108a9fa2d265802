package app.billpayment

import billpayment.GetBillsResponse
import json.TypeReference

/**
 * Subclassed so the generic type survives erasure and Gson can read GetBillsResponse.
 */
class BillDetailResponseType : TypeReference<GetBillsResponse>()
