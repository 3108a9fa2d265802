/*
 * Request body for submitting call feedback. Gson writes each private field under its annotated
 * name; selected option, call type and custom text may be null, while session, rating, times and
 * the network flag are required.
 */
package feedback

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("sessionId")
    private val sessionId: String,
    @SerializedName("starRating")
    private val starRating: Int,
    @SerializedName("startedAt")
    private val startedAt: String,
    @SerializedName("endedAt")
    private val endedAt: String,
    @SerializedName("selectedOptionId")
    private val selectedOptionId: Int?,
    @SerializedName("callType")
    private val callType: String?,
    @SerializedName("customText")
    private val customText: String?,
    @SerializedName("isWifiNetwork")
    private val isWifiNetwork: Boolean,
)
