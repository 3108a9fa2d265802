package app.payment.manage

import com.google.gson.reflect.TypeToken
import app.payments.dto.FundInBankResponse

/**
 * Keeps the FundInBankResponse type for Gson on bank fund-in replies.
 */
class FundInBankResponseType :
    TypeToken<FundInBankResponse?>()
