package app.changenumber

import app.repository.AccountRepository
import javax.inject.Inject
import app.changenumber2.ChangeNumberRequest
import usecase.UseCase2

class ChangeNumberRequestUseCase @Inject constructor(val repository: AccountRepository) :  UseCase2<ChangeNumberRequestUseCase.Params, ChangeNumberRequest>() {
    /**
     * Params must be non-null; a null params throws here before the repository is reached.
     */
    override suspend fun buildUseCase(params: Params?) = repository.requestChangeNumber(params!!.changeNumberRequest)
    data class Params(val changeNumberRequest: ChangeNumberRequest)
}
