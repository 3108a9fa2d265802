/*
 * Gson wrapper whose result field carries the services response, typed as an ApiResponse.
 */
package app.delivery

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class DeliveryOptionsServicesResult(
    @SerializedName("result") val result: DeliveryOptionsServicesResponse,
) : ApiResponse()
