package app.billpayment.confirm

import Ln.a_2
import transactions.PaymentBreakUpResponse

/** Type token for PaymentBreakUpResponse. */
class PaymentBreakUpResponseType : a_2<PaymentBreakUpResponse>()
