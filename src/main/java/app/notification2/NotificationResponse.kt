/*
 * Gson response envelope whose result holds a notification page, or null when absent.
 */
package app.notification2

import com.google.gson.annotations.SerializedName
import api.ApiResponse

class NotificationResponse : ApiResponse() {

    @SerializedName("result")
    val result: NotificationResult? = null
}
