package api

import com.google.gson.annotations.SerializedName

/**
 * The error body of the conference-link service (JoinLinkViewModel parses it when the body holds
 * a "code").
 */
class ErrorResponse(
    @SerializedName("code")
    val code: JoinLinkError? = null,
) {
    fun getError(): JoinLinkError = code ?: JoinLinkError.UNKNOWN
}
