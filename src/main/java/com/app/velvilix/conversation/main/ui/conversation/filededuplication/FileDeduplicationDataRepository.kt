/*
 * Repository implementation that passes each deduplication request unchanged to the re-upload
 * endpoint and returns its Retrofit response.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import retrofit2.Response

class FileDeduplicationDataRepository(private val fileDeduplicationApiService: FileDeduplicationApiService) :
    FileDeduplicationRepository {
    override suspend fun postDeduplicationData(fileDeduplicationRequest: FileDeduplicationRequest): Response<FileDeduplicationResponse> {
        return fileDeduplicationApiService.reUploadFile(fileDeduplicationRequest)
    }
}
