/*
 * Use case that uploads one multipart image part through the held data source and returns the
 * string the data source replies with.
 */
package app.report.issue

import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import okhttp3.MultipartBody

class UploadImageUseCase(
    private val repository: ReportIssueDataSourceHolder
) : UseCase<String, UploadImageUseCase.UploadImageParams>() {
    override suspend fun execute(
        params: UploadImageParams?,
        aesGcmEncryption: AesGcmEncryption
    ): String {
        // Throws before any upload if params or its part is null.
        val request = params?.request!!
        return repository.dataSource.uploadImage(request)
    }

    /**
     * Equality and hash follow only the request part, so two holders without a part are equal and
     * both hash to 0.
     */
    class UploadImageParams {
        var request: MultipartBody.Part? = null
        override fun toString(): String {
            return "Params(request=$request)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UploadImageParams) return false

            if (request != other.request) return false

            return true
        }

        override fun hashCode(): Int {
            return request?.hashCode() ?: 0
        }
    }
}
