/*
 * Resends the change-number OTP by passing the wrapped request to
 * AccountRepository.resendChangeNumberOtp; the !! makes null params throw a NullPointerException.
 */
package app.changenumber

import app.repository.AccountRepository
import javax.inject.Inject
import app.changenumber2.ChangeNumberOtpResendRequest
import usecase.UseCase2

class ChangeNumberOtpResendUseCase @Inject constructor(val repository: AccountRepository) :  UseCase2<ChangeNumberOtpResendUseCase.Params, ChangeNumberOtpResendRequest>() {
    override suspend fun buildUseCase(params: Params?) = repository.resendChangeNumberOtp(params!!.changeNumberOtpResendRequest)
    data class Params(val changeNumberOtpResendRequest: ChangeNumberOtpResendRequest)
}
