/*
 * Gson type token that captures DeliveryOptionsServicesResult as the generic target type for
 * deserialization.
 */
package app.delivery2

import app.delivery.DeliveryOptionsServicesResult
import com.google.gson.reflect.TypeToken as GenericTypeToken

internal class ResponseTypeToken : GenericTypeToken<DeliveryOptionsServicesResult>()
