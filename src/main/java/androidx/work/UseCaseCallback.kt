package androidx.work

import android.net.Uri
import app.network.ApiException

/**
 * The typed form of WalletApiCallback the view models extend: onSuccess gets the reply body as T, onError the
 * failure. UseCase reports to it through b and a.
 */
abstract class UseCaseCallback<T> : WalletApiCallback() {

    abstract suspend fun onSuccess(result: T)

    open suspend fun onError(exception: ApiException) {
    }

    /** The failure of a call that carries a uri (UseCase.executeWithUri). */
    open suspend fun onFailure(message: String?, uri: Uri?) {
    }

    /** The reply body of a call that carries a uri (UseCase.executeWithUri). */
    open suspend fun onResponse(result: String, uri: Uri?) {
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun b(result: Any?) {
        onSuccess(result as T)
    }

    override suspend fun a(exception: ApiException) {
        onError(exception)
    }
}
