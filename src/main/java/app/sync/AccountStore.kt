/*
 * Captures PayoutSourcesResponse as a runtime Type for Gson deserialization.
 */
package app.sync

import app.payments.dto.PayoutSourcesResponse
import com.google.gson.reflect.TypeToken

 class AccountStore : TypeToken<PayoutSourcesResponse>()
