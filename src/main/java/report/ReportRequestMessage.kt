/*
 * One message inside a report request, with an integer type, an optional body and a url that
 * defaults to null.
 */
package report

import com.google.gson.annotations.SerializedName

data class ReportRequestMessage(
    @SerializedName("type") private val type: Int,
    @SerializedName("body") private val body: String?,
    @SerializedName("url") private val url: String? = null,
) {

    override fun toString(): String {
        return "ReportRequestMessage(type=$type, body=$body, url=$url)"
    }
}
