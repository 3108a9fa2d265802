package app.report.repository

import app.conference.BaseResponse
import okhttp3.MultipartBody
import report.ConversationReportRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Server calls of the report use cases: a conversation (spam/contact) report, an image attached to a
 * report, and a user's details by jid. Their server paths are not in the tree: the report has a
 * placeholder path (its name, the request as the JSON body); the other two declare no request
 * annotation, so Retrofit refuses such a call with its own error.
 */
interface ReportApiService {
    @POST("reportConversation")
    suspend fun reportConversation(@Body request: ConversationReportRequest): Response<BaseResponse>

    suspend fun uploadImage(image: MultipartBody.Part?): Response<BaseResponse>

    suspend fun getJid(jid: String?): Response<BaseResponse>
}
