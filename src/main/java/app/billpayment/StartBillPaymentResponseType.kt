/*
 * Gives Gson the full StartBillingAccountResponse type for start-payment answers.
 */
package app.billpayment

import billpayment.StartBillingAccountResponse
import com.google.gson.reflect.TypeToken as TypeReference

class StartBillPaymentResponseType : TypeReference<StartBillingAccountResponse>()
