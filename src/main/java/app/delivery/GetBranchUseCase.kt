/*
 * Fetches branches by encrypting a GetBranchRequest through RequestMapper and sending it to
 * fgRoot, returning the string reply.
 */
package app.delivery

import adddetails.model.GetBranchRequest
import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class GetBranchUseCase(private val api: GradleSetup) : UseCase<String, GetBranchUseCase.Params>() {
    data class Params(var getBranchRequest: GetBranchRequest? = null,)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        /**
         * A missing params or getBranchRequest makes !! throw before any request is sent.
         */
        return api.fgRoot.getBranch(RequestMapper.toRequest(params?.getBranchRequest!!, encryption))
    }
}
