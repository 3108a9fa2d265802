/*
 * Holds one delivery option that Gson reads from JSON, each property bound to the key named in its
 * SerializedName annotation.
 */
package adddetails.model

import app.util4.empty
import com.google.gson.annotations.SerializedName

data class DeliveryOptionsModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("displayName")
    val displayName: String = String.empty(),
    @SerializedName("mgDeliveryOption")
    var mgDeliveryOption: String? = String.empty(),
    @SerializedName("hasMultipleOptions")
    val hasMultipleOptions: Boolean = false
)
