/*
 * Fetches cities by encrypting a GetCityRequest with RequestMapper and the caller's
 * AesGcmEncryption, then calling fgRoot.getCity.
 */
package app.delivery

import adddetails.model.GetCityRequest
import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class GetCityUseCase(private val api: GradleSetup) : UseCase<String, GetCityUseCase.Params>() {

    data class Params(var getCityRequest: GetCityRequest? = null,)
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        /**
         * Throws here if params or its getCityRequest is null, so nothing is encrypted or sent.
         */
        val request = params?.getCityRequest!!
        val encicityRequest = RequestMapper.toRequest(request, encryption)
        return api.fgRoot.getCity(encicityRequest)
    }
}
