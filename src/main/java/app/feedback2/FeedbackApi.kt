/*
 * Retrofit endpoint that POSTs a FeedbackRequest body to api/feedback/call and returns the raw
 * Response.
 */
package app.feedback2

import feedback.FeedbackBaseResponse
import feedback.FeedbackRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {
    @POST("api/feedback/call")
    suspend fun sendFeedback(
        @Body feedbackRequest: FeedbackRequest
    ): Response<FeedbackBaseResponse>
}
