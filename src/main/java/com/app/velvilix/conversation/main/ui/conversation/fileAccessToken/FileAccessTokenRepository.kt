/*
 * Abstraction for fetching a file access token as a Retrofit Response.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

import retrofit2.Response

interface FileAccessTokenRepository {

    suspend fun getFileAccessToken(): Response<FileAccessTokenResponse>
}
