package app.changenumber

import app.repository.AccountRepository
import javax.inject.Inject
import app.changenumber2.ChangeNumberRequest
import usecase.UseCase2

/** Asks the OTP for the new number at [path], a setting (change_number_path). */
class ChangeNumberRequestUseCase @Inject constructor(val repository: AccountRepository, private val path: String) :  UseCase2<ChangeNumberRequestUseCase.Params, ChangeNumberRequest>() {
    /**
     * Params must be non-null; a null params throws here before the repository is reached.
     */
    override suspend fun buildUseCase(params: Params?) = repository.requestChangeNumber(path.trimStart('/'), params!!.changeNumberRequest)
    data class Params(val changeNumberRequest: ChangeNumberRequest)
}
