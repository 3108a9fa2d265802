/*
 * Captures PaymentEntry as a runtime Type for Gson deserialization.
 */
package app.sync

import app.entry.PaymentEntry
import com.google.gson.reflect.TypeToken

 class PaymentStore : TypeToken<PaymentEntry>()
