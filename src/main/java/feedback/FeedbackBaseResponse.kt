package feedback

import app.remote.config.RemoteConfigResult
import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

/**
 * Wraps a single remote config result; it defaults to a result built from null, so a missing
 * "result" field still gives a non-null value.
 */
data class FeedbackBaseResponse(
    @SerializedName("result")
    private var result: RemoteConfigResult = RemoteConfigResult(null),
) : BaseResponse()
