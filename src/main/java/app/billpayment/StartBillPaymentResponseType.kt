package app.billpayment

import billpayment.StartBillingAccountResponse
import json.TypeReference

/**
 * Subclassed so the generic StartBillingAccountResponse type survives erasure for Gson.
 */
class StartBillPaymentResponseType : TypeReference<StartBillingAccountResponse>()
