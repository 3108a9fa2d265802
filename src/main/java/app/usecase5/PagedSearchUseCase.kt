/*
 * Searches channels by query string and page number through the wrapped search API.
 */
package app.usecase5

import app.wrapper.ChannelSearchApiHolder as SearchWrapper
import usecase.UseCase2

class PagedSearchUseCase(
    val repository: SearchWrapper
) : UseCase2<Any, Any?>() {

    data class PagedSearchParams(
        var queryString: String? = null,
        var page: Int = 0
    ) {
        override fun toString(): String = "Params(queryString=$queryString, page=$page)"
    }

    override suspend fun buildUseCase(params: Any?): Any? {
        // Null params fail this non-null cast; a null queryString is sent as an empty string, and
        // page is passed on unchanged.
        val pagedParams = params as PagedSearchParams
        val queryString = pagedParams.queryString ?: ""
        return repository.wrapped.searchChannels(
            queryString,
            pagedParams.page
        )
    }
}
