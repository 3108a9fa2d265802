/*
 * Outcome of a report-add call: success flag, HTTP response code and optional message, compared
 * and hashed by value.
 */
package network.model

import java.net.HttpURLConnection

internal class ReportAddResponse(
    val isSuccess: Boolean,
    val responseCode: Int,
    val message: String?
) {
    /**
     * No-argument form builds a success with HttpURLConnection.HTTP_OK and a blank message.
     */
    constructor() : this(true, HttpURLConnection.HTTP_OK, "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportAddResponse) return false

        if (isSuccess != other.isSuccess) return false
        if (responseCode != other.responseCode) return false
        if (message != other.message) return false

        return true
    }

    /**
     * A null message adds 0, the same as a blank one, though equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + responseCode.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportAddResponse(isSuccess=$isSuccess, responseCode=$responseCode, message=$message)"
    }


}
