package payout

import app.payments.dto.FundOutBankResponse
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the generic type at runtime so Gson can read the response type.
 */
internal class AccountListTypeToken : TypeToken<FundOutBankResponse>()
