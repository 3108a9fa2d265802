/*
 * Describes the JSON body for a conference call push, which Gson builds from the field names in
 * @SerializedName: receiver, session, call type and time, and the peer and calling lists, which
 * may be null.
 */
package app.call.push

import com.google.gson.annotations.SerializedName

data class FCMConferenceCallPushApiRequest(
    @SerializedName("receiver")
    val receiver: String?,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("callType")
    val callType: String?,
    @SerializedName("callTime")
    val callTime: String,
    /*caller push info*/
    @SerializedName("callStatus")
    private val callStatus: String = "START",
    @SerializedName("profilePicURL")
    private val profilePicURL: String = "WebrtcCallActivity",
    @SerializedName("fromName")
    private val fromName: String = "Demo User",
    @SerializedName("peers")
    val peers: Array<String?>?,
    @SerializedName("callingList")
    val callingList: Array<String?>?
)
