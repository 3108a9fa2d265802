package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FileDeduplicationApiService {
    /**
     * The path has no leading slash, so it resolves against the Retrofit base URL.
     */
    @POST("api/upload/re-upload-file")
    suspend fun reUploadFile(@Body body: FileDeduplicationRequest): Response<FileDeduplicationResponse>
}
