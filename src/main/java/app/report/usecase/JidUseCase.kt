/*
 * Use case that asks the repository's API service for a jid. A missing input or jid passes null on
 * to the service.
 */
package app.report.usecase

import usecase.UseCase2
import app.report.repository.Repository

class JidUseCase(private val repository: Repository) : UseCase2<JidUseCase.Params, Any>() {
    override suspend fun buildUseCase(input: Params?): Any {
        return repository.apiService.getJid(input?.jid)
    }

    data class Params(val jid: String? = null) {
        override fun toString() = "Params(jid=$jid)"
    }

}
