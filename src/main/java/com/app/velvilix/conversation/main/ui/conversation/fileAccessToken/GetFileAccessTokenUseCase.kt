/*
 * Use case with Unit parameters that fetches the token by calling the repository once and
 * returning its Response as is.
 */
package com.app.velvilix.conversation.main.ui.conversation.fileAccessToken

import retrofit2.Response
import usecase.UseCase2

class GetFileAccessTokenUseCase(
        private val repository: FileAccessTokenRepository
) : UseCase2<Unit, FileAccessTokenResponse>() {

    override suspend fun buildUseCase(params: Unit?): Response<FileAccessTokenResponse> {
        return repository.getFileAccessToken()
    }
}
