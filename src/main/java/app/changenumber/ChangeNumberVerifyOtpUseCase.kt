package app.changenumber

import app.repository.AccountRepository
import javax.inject.Inject
import app.changenumber2.ChangeNumberVerifyOtpRequest
import usecase.UseCase2

class ChangeNumberVerifyOtpUseCase @Inject constructor(val repository: AccountRepository) :  UseCase2<ChangeNumberVerifyOtpUseCase.Params, ChangeNumberVerifyOtpRequest>() {
    /**
     * Params must be non-null; a null params throws before the OTP is sent for verification.
     */
    override suspend fun buildUseCase(params: Params?) = repository.verifyChangeNumberOtp(params!!.changeNumberVerifyOtpModel)
    data class Params(val changeNumberVerifyOtpModel: ChangeNumberVerifyOtpRequest)
}
