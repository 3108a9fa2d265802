package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Body of a feedback submission (UserFeedbackUseCase): the text the user typed.
 */
data class UserFeedbackRequest(
    @SerializedName("feedback") val feedback: String
)
