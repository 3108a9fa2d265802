package usecase

import remote.DelegatingSource

class FetchRangeUseCase(private val repository: DelegatingSource) : UseCase2<Any, UnlimitedRangeStickerRes?>() {
    override suspend fun buildUseCase(params: Any?): UnlimitedRangeStickerRes? {
        val inParams = params as Params?
        val fromTime = inParams?.fromTime ?: "0"
        val toTime = inParams?.toTime ?: "0"
        return repository.delegate.fetch(fromTime, toTime)
    }

    data class Params(val fromTime: String, val toTime: String)
}
