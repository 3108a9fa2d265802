/*
 * Captures the nullable PayoutSourcesResponse type for Gson deserialization at runtime.
 */
package payout

import app.payments.dto.PayoutSourcesResponse
import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<PayoutSourcesResponse?>()
