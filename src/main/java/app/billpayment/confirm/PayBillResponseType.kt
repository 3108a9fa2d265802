/*
 * Gson type token that lets callbacks parse replies as nullable PayBillResponse.
 */
package app.billpayment.confirm

import billpayment.PayBillResponse
import com.google.gson.reflect.TypeToken

class PayBillResponseType : TypeToken<PayBillResponse?>()
