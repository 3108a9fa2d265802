/*
 * Gson model of a payment reply with "3ds" data, links, id and status; outside code can read only
 * links, which lead to the redirect href.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("3ds") private val threeDs: Ds,
    @SerializedName("_links") val links: Links,
    @SerializedName("id") private val id: String,
    @SerializedName("status") private val status: String
)
