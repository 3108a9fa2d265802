package app.explore

import app.call.bridge.ErrorMessageResolver
import app.explore.ui.ExploreViewType
import app.explore2.ExploreResponse
import com.app.velvilix.base.BaseViewModel
import explore.services.ExploreRepository
import explore.services.SearchRepository
import explore.services.SearchRequest
import app.api.ApiError
import app.api.ApiErrorType
import app.api.ApiCallback

class SouqDetailsPresenter(
    val exploreUseCase: SearchRepository,
    val filterUseCase: SearchRequest,
    val detailsUseCase: ExploreRepository
) : BaseViewModel<SouqDetailsNavigator>() {

    /**
     * Loads the full unpaged list of sections.
     */
    inner class ItemsCallback : ApiCallback<ExploreResponse>() {
        override fun onApiError(apiError: ApiError) {
            handleApiError(apiError)
        }

        override fun onApiSuccess(response: ExploreResponse) {
            // A false status is reported with the server message instead of showing items.
            if (response.status) {
                // Sort items here in ViewModel
                response.result.forEach { section ->
                    if (section.data.size > 1) {
                        // Sorts each section's data in place, so the response object itself is
                        // changed.
                        section.data.sortWith(ItemNameComparator())
                    }
                }

                // Sort and filter sections
                val sortedSections = response.result
                    .sortedWith(SectionNameComparator())
                    .filter { section ->
                        section.type == ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.typeTitle || section.data.isNotEmpty()
                    }

                // Search sections stay even when empty; any other section without data is dropped.
                navigator?.showItems(ArrayList(sortedSections))
            } else {
                navigator?.showErrorAlert(2132083165, message = response.message)
            }
        }
    }

    inner class PagedItemsCallback : ApiCallback<ExploreResponse>() {
        override fun onApiError(apiError: ApiError) {
            handleApiError(apiError)
        }

        override fun onApiSuccess(response: ExploreResponse) {
            if (response.status) {
                // Sort items here in ViewModel
                response.result.forEach { section ->
                    if (section.data.size > 1) {
                        section.data.sortWith(ItemTitleComparator())
                    }
                }
                val sortedResult = ArrayList(response.result.sortedWith(SectionTitleComparator()))
                // Throws if a successful paged response has no pagination.
                navigator?.appendPagedItems(sortedResult,response.pagination!! )
            } else {
                navigator?.showErrorAlert(2132083165, message = response.message)
            }
        }
    }

    /**
     * addSearchView decides whether the search view section is kept in the result.
     */
    inner class FilteredItemsCallback(val addSearchView: Boolean) : ApiCallback<ExploreResponse>() {
        override fun onApiError(apiError: ApiError) {
            handleApiError(apiError)
        }

        override fun onApiSuccess(response: ExploreResponse) {
            if (response.status) {
                // Sort items here in ViewModel
                response.result.forEach { section ->
                    if (section.data.size > 1) {
                        section.data.sortWith(FilteredItemComparator())
                    }
                }

                // Drop the search view section unless addSearchView is set
                val filteredData = if (!addSearchView) {
                    response.result.filter { section ->
                        section.type != ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.typeTitle
                    }
                } else {
                    response.result
                }

                // Sorting happens after filtering, so dropped sections never affect the order.
                val sortedResult = ArrayList(filteredData.sortedWith(FilteredSectionComparator()))

                navigator?.showPagedItems(
                    sortedResult,
                    response.pagination!!
                )
            } else {
                navigator?.showErrorAlert(2132083165, message = response.message)
            }
        }
    }

    private fun handleApiError(apiError: ApiError) {
        var errorMessage = apiError.message
        // The resolver is used only when the message is empty and the error is not RESPONSE_ERROR;
        // a RESPONSE_ERROR keeps its empty message.
        if (errorMessage.isEmpty()) {
            errorMessage = if (apiError.type == ApiErrorType.RESPONSE_ERROR) {
                apiError.message
            } else {
                ErrorMessageResolver.getErrorMessage(apiError)
            }
        }
        navigator?.showErrorAlert(2132083165, message = errorMessage)
    }
}
