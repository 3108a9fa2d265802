package payment

import app.payments.dto.RecentPaymentMethodsResponse
import typeinfo.TypeHolder

/**
 * Carries the generic type needed to parse the recent payment methods response.
 */
class PayoutSourceListType: TypeHolder<RecentPaymentMethodsResponse>()
