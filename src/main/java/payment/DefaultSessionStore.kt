package payment

import app.payments.dto.PayoutSourcesResponse
import app.reflect.TypeCapture

/**
 * Captures the generic type PayoutSourcesResponse for deserialisation.
 */
class DefaultSessionStore : TypeCapture<PayoutSourcesResponse>()
