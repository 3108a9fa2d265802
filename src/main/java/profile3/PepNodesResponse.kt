/*
 * Parcelable response with an optional PepNodeResult list; @RawValue makes Parcelize write
 * elements as raw values, unchecked at compile time.
 */
package profile3

import android.os.Parcelable
import app.conference.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class PepNodesResponse(
    @SerializedName("result")
    val result: List<@RawValue PepNodeResult>? = null
) : BaseResponse(), Parcelable
