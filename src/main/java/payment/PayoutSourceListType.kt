/*
 * Captures the recent payment methods response type for Gson to parse into.
 */
package payment

import app.payments.dto.RecentPaymentMethodsResponse
import com.google.gson.reflect.TypeToken as TypeHolder

class PayoutSourceListType: TypeHolder<RecentPaymentMethodsResponse>()
