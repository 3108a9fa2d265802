/*
 * Captures the nullable RecentPaymentMethodsResponse type so Gson can deserialize into it.
 */
package payout

import app.payments.dto.RecentPaymentMethodsResponse
import com.google.gson.reflect.TypeToken

class DataTypeToken : TypeToken<RecentPaymentMethodsResponse?>()
