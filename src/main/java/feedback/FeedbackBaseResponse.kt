package feedback

import app.remote.config.Result as RemoteConfigResult
import com.google.gson.annotations.SerializedName
import app.conference.BaseResponse

/**
 * Wraps a single remote config result; it defaults to an empty result, so a missing "result"
 * field still gives a non-null value.
 */
data class FeedbackBaseResponse(
    @SerializedName("result")
    private var result: RemoteConfigResult = RemoteConfigResult(),
) : BaseResponse()
