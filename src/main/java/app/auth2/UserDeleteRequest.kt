/*
 * Gson model for a deletion-request status: an inProgress flag, false by default, and a message.
 */
package app.auth2

import com.google.gson.annotations.SerializedName
import app.ui3.ensureReceiver

data class UserDeleteRequest(
	@field:SerializedName("inProgress") val inProgress: Boolean = false,
	@field:SerializedName("message") val message: String = String.ensureReceiver()
)
