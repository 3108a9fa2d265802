/*
 * Params wraps the verification request, and buildUseCase passes it with the configured path to
 * the repository.
 */
package app.changenumber

import app.repository.AccountRepository
import javax.inject.Inject
import app.changenumber2.ChangeNumberVerifyOtpRequest
import usecase.UseCase2

/** Verifies the new number's OTP at [path], a setting (change_number_verify_path). */
class ChangeNumberVerifyOtpUseCase @Inject constructor(val repository: AccountRepository, private val path: String) :  UseCase2<ChangeNumberVerifyOtpUseCase.Params, ChangeNumberVerifyOtpRequest>() {
    /**
     * trimStart removes every leading slash, so "//otp" becomes "otp"; null params throw at !!.
     */
    override suspend fun buildUseCase(params: Params?) = repository.verifyChangeNumberOtp(path.trimStart('/'), params!!.changeNumberVerifyOtpModel)
    data class Params(val changeNumberVerifyOtpModel: ChangeNumberVerifyOtpRequest)
}
