/*
 * Fetches one beneficiary through service.fgRoot.getBeneficiary with named remittance and
 * beneficiary ids, returning the String reply.
 */
package app.delivery

import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase

class GetBeneficiaryUseCase(private val service: GradleSetup) :
    UseCase<String, GetBeneficiaryUseCase.Params>() {
    /**
     * No RequestMapper step is used; a null params or either missing id is sent as an empty
     * string.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.getBeneficiary(
            remittanceId = (params?.remittanceId ?: ""),
            beneficiaryId = (params?.beneficiaryId ?: ""),
        )

    data class Params(val remittanceId: String?, val beneficiaryId: String?)
}
