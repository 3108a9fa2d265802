package bank.account

import Ln.a_2
import app.payments.dto.ValidateWithdrawBankResponse

/**
 * Carries the generic type ValidateWithdrawBankResponse for Gson deserialization of the account
 * list.
 */
internal class AccountListTypeToken() : a_2<ValidateWithdrawBankResponse>()
