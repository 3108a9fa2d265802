package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileDeduplicationApiService {
    /**
     * The path has no leading slash, so it resolves against the Retrofit base URL.
     */
    @POST("api/upload/re-upload-file")
    suspend fun reUploadFile(@Body body: FileDeduplicationRequest): Response<FileDeduplicationResponse>

    /**
     * Uploads a message's file (HttpConnectionManager's upload); the answer carries the file's link, as the
     * re-upload does. The server's path for it is not in the tree: the member's name stands for it.
     */
    @Multipart
    @POST("uploadFile")
    suspend fun uploadFile(@Part file: MultipartBody.Part): Response<FileDeduplicationResponse>
}
