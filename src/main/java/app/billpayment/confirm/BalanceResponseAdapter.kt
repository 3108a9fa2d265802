package app.billpayment.confirm

import com.google.gson.reflect.TypeToken
import transactions.PaymentBreakUpResponse

/** Type token for PaymentBreakUpResponse. */
class PaymentBreakUpResponseType : TypeToken<PaymentBreakUpResponse>()
