package app.report.repository

import app.conference.BaseResponse
import okhttp3.MultipartBody
import report.ConversationReportRequest
import retrofit2.Response

/**
 * Server calls of the report use cases: a conversation (spam/contact) report, an image attached to a
 * report, and a user's details by jid. Their server paths are not in the tree, so no request
 * annotation is declared: Retrofit refuses such a call with its own error.
 */
interface ReportApiService {
    suspend fun reportConversation(request: ConversationReportRequest): Response<BaseResponse>

    suspend fun uploadImage(image: MultipartBody.Part?): Response<BaseResponse>

    suspend fun getJid(jid: String?): Response<BaseResponse>
}
