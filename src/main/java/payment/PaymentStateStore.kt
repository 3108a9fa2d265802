package payment

import app.payments.dto.FundInBankResponse
import com.google.gson.reflect.TypeToken

/**
 * Gson type token capturing the FundInBankResponse type for parsing.
 */
class PaymentStateStore : TypeToken<FundInBankResponse>()
