/*
 * Loads the explore sections and turns the reply into either an alert or a list shown on the
 * screen, and also records explore analytics events. exploreApi runs the use case on
 * viewModelScope with ioDispatcher and hands it an ExploreApiCallback. The callback sorts the
 * items inside each section by position, sorts the sections by order, and drops empty sections
 * before calling showCategories. Every navigator call uses a safe call, so nothing is shown while
 * no view is attached. logExploreEvent does not depend on the load and can be called at any time.
 */
package explore

import app.call.bridge.ErrorMessageResolver
import app.call.bridge.ExploreEventType
import app.explore.ui.ExploreViewType
import app.explore2.ExploreResponse
import app.explore2.ExploreSectionChannelModel
import app.explore2.ExploreSectionDataModel
import app.explore2.ExploreSectionModel
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.newrelic.agent.android.NewRelic
import explore.services.GetExploreCategoriesUseCase
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.ApiErrorType
import app.api.ApiCallback

/**
 * View model for [ExploreSettingsFragment]
 */
class ExplorePresenter(
    private val exploreRepository: GetExploreCategoriesUseCase
) : BaseViewModel<ExploreSettingsView>() {


    inner class ExploreApiCallback : ApiCallback<ExploreResponse>() {

        override fun onApiError(error: ApiError) {
            // A non-empty error message is always used as is. For a RESPONSE_ERROR with no
            // message, the alert text stays empty, and every other error type takes its text from
            // ErrorMessageResolver.
            val message = error.message.orEmpty().ifEmpty {
                when (error.errorType) {
                    ApiErrorType.RESPONSE_ERROR -> error.message.orEmpty()
                    else -> ErrorMessageResolver.getErrorMessage(error).orEmpty()
                }
            }

            navigator?.showAlertWithDefaults(R.string.action_failed, message = message)
        }

        override fun onApiSuccess(response: ExploreResponse) {
            if (response.status) {

                // onEach sorts each section's own data list in place and returns the same list.
                // sortedWith then builds a new list of sections, so the response list keeps its
                // order. Lists of size 0 or 1 need no sorting.
                val sortedExploreData = response.result.onEach { sectionModel ->
                    sectionModel.data.run {
                        if (size > 1) {
                            sortWith(ItemOrderComparator())
                        }
                    }
                }.sortedWith(CategoryOrderComparator())

                // The search section stays even when it is empty. Any other section stays only if
                // it has data items or channels, for example a section with no items but two
                // channels.
                navigator?.showCategories(
                    ArrayList(
                        sortedExploreData.filter { sectionModel: ExploreSectionModel ->
                            sectionModel.type == ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.typeTitle ||
                                sectionModel.data.isNotEmpty() || sectionModel.channels.isNotEmpty()
                        }
                    )
                )

            } else {
                // A reply with a false status is shown as a failure using the server's own
                // message.
                navigator?.showAlertWithDefaults(R.string.action_failed, message = response.message)
            }
        }
    }

    /** Loads the explore sections; they reach the screen through showCategories. */
    fun exploreApi() {
        // The second argument is passed as null.
        exploreRepository.execute(ExploreApiCallback(), null, viewModelScope, ioDispatcher)
    }

    fun logExploreEvent(
        model: ExploreSectionDataModel?,
        channel: ExploreSectionChannelModel? = null,
        eventType: ExploreEventType
    ) {
        // The menu name falls back from the model title to the channel name to an empty string.
        // For example, with a null model and channel name "News", exploreMenu is "News".
        val eventValues = mapOf(
            "customEventType" to eventType.eventType,
            "exploreMenu" to (model?.title ?: channel?.name ?: ""),
            "url" to (model?.redirection?.url ?: "")
        )
        NewRelic.recordCustomEvent("UserMobileInteraction", eventValues)
    }
}
