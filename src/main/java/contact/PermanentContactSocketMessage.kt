/*
 * Base for socket replies, holding the request id, type and status as Gson fields; only status can
 * be read, through getStatus.
 */
package contact

import com.google.gson.annotations.SerializedName
import app.util4.EMPTY

open class PermanentContactSocketMessage {
    @SerializedName("requestId") private val requestId = String.EMPTY
    @SerializedName("type") private val type = ""
    @SerializedName("status") private var status = ""

    fun getStatus(): String{
        return status
    }
}
