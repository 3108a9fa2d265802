package app.changenumber

import app.status2.AccountRepository
import javax.inject.Inject
import model.ChangeNumberVerifyOtpModel
import usecase.UseCase2

class ChangeNumberVerifyOtpUseCase @Inject constructor(val repository: AccountRepository) :  UseCase2<ChangeNumberVerifyOtpUseCase.Params, ChangeNumberVerifyOtpModel>() {
    /**
     * Params must be non-null; a null params throws before the OTP is sent for verification.
     */
    override suspend fun buildUseCase(params: Params?) = repository.dataSource.verifyChangeNumberOtp(params!!.changeNumberVerifyOtpModel)
    data class Params(val changeNumberVerifyOtpModel: ChangeNumberVerifyOtpModel)
}
