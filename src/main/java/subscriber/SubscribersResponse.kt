/*
 * Wraps the subscriber list under the JSON result key, starting as an empty list.
 */
package subscriber

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import app.conference.BaseResponse

data class SubscribersResponse(

		@SerializedName("result")
		val result: ArrayList<Subscriber> = ArrayList<Subscriber>()

) : BaseResponse()
