/*
 * Wraps the repository's re-upload call as a use case. The caller packs a request into Params, and
 * buildUseCase unwraps it and returns the raw Retrofit response.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import usecase.UseCase2
import retrofit2.Response

class FileDeDuplicationUseCase(private val fileDeduplicationRepository: FileDeduplicationRepository) :
    UseCase2<FileDeDuplicationUseCase.Params, FileDeduplicationResponse>() {
    override suspend fun buildUseCase(params: Params?): Response<FileDeduplicationResponse> {
        // params must be non-null; a null value throws NullPointerException here.
        return fileDeduplicationRepository.postDeduplicationData(params!!.fileDeduplicationRequest)
    }

    data class Params(
        val fileDeduplicationRequest: FileDeduplicationRequest
    ) {
        companion object {
            fun create(
                deduplicationRequest: FileDeduplicationRequest
            ): Params {
                return Params(deduplicationRequest)
            }
        }
    }
}
