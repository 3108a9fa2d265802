/*
 * Carries the generic ValidateWithdrawBankResponse type so Gson can parse into it.
 */
package bank.account

import com.google.gson.reflect.TypeToken
import app.payments.dto.ValidateWithdrawBankResponse

internal class AccountListTypeToken() : TypeToken<ValidateWithdrawBankResponse>()
