/*
 * Gson model for the delivery services list; the list stays null when the key is absent.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

data class DeliveryOptionsServicesResponse(
    @SerializedName("services") val services: List<DeliveryOptionsServices>?,
)
