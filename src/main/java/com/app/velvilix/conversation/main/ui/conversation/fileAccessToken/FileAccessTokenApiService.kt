/*
 * Retrofit endpoint: a suspending GET to api/file-access/token that returns the raw Response.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

import retrofit2.Response
import retrofit2.http.GET

interface FileAccessTokenApiService {

    @GET("api/file-access/token")
    suspend fun getFileAccessToken(): Response<FileAccessTokenResponse>
}
