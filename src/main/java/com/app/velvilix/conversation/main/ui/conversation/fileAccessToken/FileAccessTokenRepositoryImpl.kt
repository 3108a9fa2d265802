/*
 * Forwards the token request straight to the API service and returns its Response untouched,
 * leaving status checks to callers.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

import retrofit2.Response

class FileAccessTokenRepositoryImpl(private val fileAccessTokenApiService: FileAccessTokenApiService) : FileAccessTokenRepository {

    override suspend fun getFileAccessToken(): Response<FileAccessTokenResponse> {
        return fileAccessTokenApiService.getFileAccessToken()
    }
}
