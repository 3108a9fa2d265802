package app.usecase

import android.net.Uri
import androidx.work.WalletApiCallback
import app.crypto2.AesGcmEncryption
import app.network.ApiException
import app.network.helper.UseCase

/**
 * Runs an upload use case for one image and reports to [callback]'s URI-aware methods: d with the
 * reply body, c with the failure's message, each with [imageUri] so the result can be matched to
 * the image it came from.
 */
suspend fun <P> uploadMediaCall(
    useCase: UseCase<*, P>,
    params: P?,
    aesGcmEncryption: AesGcmEncryption,
    callback: WalletApiCallback,
    imageUri: Uri
) {
    useCase.execute(object : WalletApiCallback() {
        override suspend fun b(result: Any?) {
            if (result != null) callback.d(result, imageUri)
        }

        override suspend fun a(exception: ApiException) {
            callback.c(exception.errorMessage, imageUri)
        }
    }, params, aesGcmEncryption)
}
