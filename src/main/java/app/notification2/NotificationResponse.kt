package app.notification2

import In.b_2
import apiresponse.ApiResponse

class NotificationResponse : ApiResponse() {

    /**
     * Defaults to null, so callers must handle a response with no result.
     */
    @b_2("result")
    val result: NotificationResult? = null
}
