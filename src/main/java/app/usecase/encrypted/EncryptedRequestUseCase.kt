/*
 * Forwards an encrypted request string to the remote service and returns its response unchanged.
 */
package app.usecase.encrypted

import app.api.RemoteApi
import usecase.UseCase2

class EncryptedRequestUseCase(
	private val repository: RemoteApi,
) : UseCase2<Any, Any?>() {
	data class Params(
		val encryptedCommonRequest: String,
	)

	override suspend fun buildUseCase(params: Any?): Any? {
		/**
		 * Null params send ""; an argument of any other type throws ClassCastException.
		 */
		val cParams = params as Params?
		val request = cParams?.encryptedCommonRequest ?: ""
		return repository.service.sendEncrypted(request)
	}
}
