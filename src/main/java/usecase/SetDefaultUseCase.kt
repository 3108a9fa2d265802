package usecase

import remote.DelegatingSource

class SetDefaultUseCase(private val repository: DelegatingSource) : UseCase2<Any, Unit?>() {
    override suspend fun buildUseCase(params: Any?): Unit? {
        // Null params means false, so the default flag is cleared.
        val setDefault = (params as Params?)?.isDefault ?: false
        return repository.delegate.setDefault(setDefault)
    }

    data class Params(val isDefault: Boolean)
}
