/*
 * Captures the nullable WithdrawalFeeResponse type for Gson deserialization at runtime.
 */
package payout

import app.payments.dto.WithdrawalFeeResponse
import com.google.gson.reflect.TypeToken

class ResultTypeToken : TypeToken<WithdrawalFeeResponse?>()
