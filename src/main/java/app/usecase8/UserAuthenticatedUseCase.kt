/*
 * Takes no parameters and returns the isUserAuthenticated response from the service as is, with no
 * mapping or error handling.
 */
package app.usecase8

import app.api.RemoteApi
import usecase.UseCase2
import retrofit2.Response

class UserAuthenticatedUseCase(private val remoteApi: RemoteApi) : UseCase2<Void, Response<Response<Boolean>>>() {
    override suspend fun buildUseCase(params: Void?): Response<Response<Boolean>> {
        return remoteApi.service.isUserAuthenticated()
    }
}
