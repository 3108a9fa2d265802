/*
 * Subclass of Gson's TypeToken that carries the PayoutSourcesResponse type for parsing.
 */
package payment

import app.payments.dto.PayoutSourcesResponse
import com.google.gson.reflect.TypeToken

class DefaultSessionStore : TypeToken<PayoutSourcesResponse>()
