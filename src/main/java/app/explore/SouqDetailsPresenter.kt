/*
 * Fetches explore sections for the details screen, sorts them and hands them to the navigator. A
 * category load goes through ExploreRepository into ItemsCallback, which shows the whole list; a
 * search goes through SearchRequest into FilteredItemsCallback, which shows a paged list, and
 * PagedItemsCallback appends a page with its pagination. Each callback first sorts the items
 * inside every section, then the sections, and turns an ApiError or a false status into an error
 * alert.
 */
package app.explore

import app.call.bridge.ErrorMessageResolver
import app.explore.ui.ExploreViewType
import app.explore2.ExploreResponse
import app.explore2.ExploreSectionDataModel
import app.explore2.ExploreSectionModel
import com.app.velvilix.base.BaseViewModel
import explore.services.ExploreRepository
import explore.services.SearchRepository
import explore.services.SearchRequest
import explore.services.ExploreSearchServiceRequest
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.ApiErrorType
import app.api.ApiCallback
import com.app.velvilix.R

class SouqDetailsPresenter(
    val exploreUseCase: SearchRepository,
    val filterUseCase: SearchRequest,
    val detailsUseCase: ExploreRepository
) : BaseViewModel<SouqDetailsNavigator>() {

    /**
     * Handles the category load: items are sorted by position within each section, sections by
     * order, then sections with no data are dropped unless they are the search view type, so an
     * empty section of another type disappears while an empty search section stays.
     */
    inner class ItemsCallback : ApiCallback<ExploreResponse>() {
        override fun onApiError(apiError: ApiError) {
            handleApiError(apiError)
        }

        override fun onApiSuccess(response: ExploreResponse) {
            if (response.status) {
                // Sort items here in ViewModel
                response.result.forEach { section ->
                    if (section.data.size > 1) {
                        // Sorting an empty or single-item list changes nothing, so only larger
                        // lists are sorted; sortWith reorders the response's own lists in place.
                        section.data.sortWith(ItemNameComparator())
                    }
                }

                // Sort and filter sections
                val sortedSections = response.result
                    .sortedWith(SectionNameComparator())
                    .filter { section ->
                        section.type == ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.typeTitle || section.data.isNotEmpty()
                    }

                // Copied into a new ArrayList because the navigator takes ArrayList and filter
                // returns a List.
                navigator?.showItems(ArrayList(sortedSections))
            } else {
                // A false status shows the server's message under the generic error title.
                navigator?.showAlertWithDefaults(R.string.velvilix_error, message = response.message)
            }
        }
    }

    /**
     * Like ItemsCallback but keeps every section, including empty ones, and appends them instead
     * of showing a whole list.
     */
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
                // A successful paged response must carry pagination; a null value throws
                // NullPointerException here.
                navigator?.appendPagedItems(sortedResult,response.pagination!! )
            } else {
                navigator?.showAlertWithDefaults(R.string.velvilix_error, message = response.message)
            }
        }
    }

    /**
     * addSearchView decides whether the search view section is kept; items and sections are sorted
     * with ExploreItemComparator and ExploreGroupComparator instead of the position and order
     * comparators.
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
                        section.data.sortWith(ExploreItemComparator<ExploreSectionDataModel>())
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

                // Sections are filtered before sorting, so a dropped search section takes no part
                // in the order.
                val sortedResult = ArrayList(filteredData.sortedWith(ExploreGroupComparator<ExploreSectionModel>()))

                // As in PagedItemsCallback, a null pagination throws here.
                navigator?.showPagedItems(
                    sortedResult,
                    response.pagination!!
                )
            } else {
                navigator?.showAlertWithDefaults(R.string.velvilix_error, message = response.message)
            }
        }
    }

    /** Loads the sections of one category; they are shown unpaged. */
    fun loadCategory(params: ExploreRepository.Params) {
        // Passes viewModelScope and ioDispatcher to the repository; the outcome reaches
        // ItemsCallback.
        detailsUseCase.execute(ItemsCallback(), params, viewModelScope, ioDispatcher)
    }

    /** Runs a search; [addSearchView] keeps the search view section in the result. */
    fun submitSearch(request: ExploreSearchServiceRequest, addSearchView: Boolean) {
        // Each call builds a fresh FilteredItemsCallback, so its addSearchView flag belongs to
        // that call's response only.
        filterUseCase.execute(FilteredItemsCallback(addSearchView), SearchRequest.Params(request), viewModelScope, ioDispatcher)
    }

    /**
     * Uses the error's own message when it is non-empty; otherwise, unless the type is
     * RESPONSE_ERROR, ErrorMessageResolver supplies the text, and a null result becomes an empty
     * message.
     */
    private fun handleApiError(apiError: ApiError) {
        var errorMessage = apiError.message.orEmpty()
        if (errorMessage.isEmpty()) {
            errorMessage = if (apiError.type == ApiErrorType.RESPONSE_ERROR) {
                apiError.message.orEmpty()
            } else {
                ErrorMessageResolver.getErrorMessage(apiError).orEmpty()
            }
        }
        // Every failure path in this class ends with an alert under the same error title.
        navigator?.showAlertWithDefaults(R.string.velvilix_error, message = errorMessage)
    }
}
