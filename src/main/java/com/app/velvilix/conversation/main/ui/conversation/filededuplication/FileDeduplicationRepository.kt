/*
 * The contract the use case calls to post a deduplication request and get the raw response back.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication

import retrofit2.Response

interface FileDeduplicationRepository {
    suspend fun postDeduplicationData(fileDeduplicationRequest: FileDeduplicationRequest): Response<FileDeduplicationResponse>
}
