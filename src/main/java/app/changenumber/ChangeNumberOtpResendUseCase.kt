package app.changenumber

import account.AccountRepository
import javax.inject.Inject
import model.ChangeNumberOtpResendRequest
import usecase.UseCase2

class ChangeNumberOtpResendUseCase @Inject constructor(val repository: AccountRepository) :  UseCase2<ChangeNumberOtpResendUseCase.Params, ChangeNumberOtpResendRequest>() {
    /**
     * Params must be non-null; a null params throws before any resend request is made.
     */
    override suspend fun buildUseCase(params: Params?) = repository.dataSource.resendChangeNumberOtp(params!!.changeNumberOtpResendRequest)
    data class Params(val changeNumberOtpResendRequest: ChangeNumberOtpResendRequest)
}
