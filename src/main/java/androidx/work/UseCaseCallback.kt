package androidx.work

import app.network.ApiException2

/**
 * The typed form of j_2 the view models extend: onSuccess gets the reply body as T, onError the
 * failure. UseCase reports to it through b and a.
 */
abstract class UseCaseCallback<T> : j_2() {

    abstract suspend fun onSuccess(result: T)

    open suspend fun onError(exception: ApiException2) {
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun b(result: Any?) {
        onSuccess(result as T)
    }

    override suspend fun a(exception: ApiException2) {
        onError(exception)
    }
}
