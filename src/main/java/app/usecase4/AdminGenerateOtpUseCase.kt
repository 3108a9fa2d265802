/*
 * Wraps an admin OTP request in Params and passes it unchanged to the account repository,
 * returning its possibly null BaseResponse.
 */
package app.usecase4

import app.repository.AccountRepository
import app.dto.AdminGenerateOtpRequest
import app.conference.BaseResponse
import usecase.UseCase2

/**
 * Use case for requesting an administrator OTP.
 */
class AdminGenerateOtpUseCase(private val repository: AccountRepository) : UseCase2<AdminGenerateOtpUseCase.Params, BaseResponse>() {

    data class Params(val adminGenerateOtpRequest: AdminGenerateOtpRequest)

    /**
     * A null params throws NullPointerException before the repository is called.
     */
    override suspend fun buildUseCase(params: Params?): BaseResponse? = repository.generateAdminOtp(params!!.adminGenerateOtpRequest)
}
