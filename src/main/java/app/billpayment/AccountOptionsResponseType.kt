package app.billpayment

import billpayment.GetRechargeInfoResponse
import json.TypeReference

/**
 * Subclassed so the generic type survives erasure and Gson can read GetRechargeInfoResponse.
 */
class AccountOptionsResponseType : TypeReference<GetRechargeInfoResponse>()
