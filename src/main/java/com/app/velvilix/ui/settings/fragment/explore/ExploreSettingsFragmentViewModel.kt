/*
 * Loads explore entries through a use case, passes them to the navigator, and records a custom
 * NewRelic event for user interactions. fetchExploreSettings starts the use case on viewModelScope
 * with the IO dispatcher and hands it an inner callback. The callback reads the navigator when
 * results arrive, so nothing is shown if no navigator is attached by then. A successful response
 * with a true status is filtered and trimmed before showItems; any other outcome ends in an error
 * dialog.
 */
package com.app.velvilix.ui.settings.fragment.explore

import androidx.lifecycle.viewModelScope
import ci.AnalyticsEventType
import app.api.ErrorMessages
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R
import com.newrelic.agent.android.NewRelic
import `in`.ExploreCategory
import `in`.ExploreEntry
import `in`.ExploreMenuItem
import `in`.ExploreResponse
import jn.ExploreUseCase
import u50.x_2
import ug.ExploreEntryFilter
import ug.ExploreNavigator
import app.api.ApiError
import app.api.ApiCallback

class ExploreSettingsFragmentViewModel(private val useCase : ExploreUseCase) : BaseViewModel2<ExploreNavigator>() {

    fun fetchExploreSettings() : Unit {
        useCase.execute(ExploreResultCallback(), null, viewModelScope, ioDispatcher)
    }

    /**
     * The menu label falls back to the category name, then to an empty string, and the url is
     * empty when there is no link. For example, a null menuItem with a category named "News"
     * records exploreMenu "News" and url "".
     */
    fun logUserInteraction(menuItem : ExploreMenuItem? = null,
                           category : ExploreCategory? = null, eventType : AnalyticsEventType) : Unit {
        NewRelic.recordCustomEvent("UserMobileInteraction", mapOf("customEventType" to eventType.eventType,
            "exploreMenu" to (menuItem?.label ?: category?.name ?: ""), "url" to (menuItem?.link?.url ?: "")))
    }

    inner class ExploreResultCallback() : ApiCallback<ExploreResponse>() {
        override fun onApiError(error: ApiError) {
            // A non-empty server message always wins; otherwise codes other than RESPONSE_ERROR
            // get their text from ErrorMessages.
            val resMsg : String = if(error.message.isNotEmpty()) error.message else when(error.errorCode) {
                ApiError.ErrorCode.RESPONSE_ERROR ->  error.message
                else -> ErrorMessages.getErrorMessage(error)
            }
            navigator?.let {
                BaseNavigator.BaseNavigatorHelper.showError(
                    it, R.string.velvilix_error, message = resMsg
                )
            }
        }

        override fun onApiSuccess(response: ExploreResponse) {
            if(response.status) {
                val collections = x_2.i0(ExploreEntryFilter(), response.entries)
                val entryList = ArrayList<ExploreEntry>()
                for(ex in collections) {
                    // An entry is dropped only when both title and subtitle are empty, so title ""
                    // with subtitle "Tips" is kept.
                    if(!(ex.title.isEmpty() && ex.subtitle.isEmpty()))
                        entryList.add(ex)
                }
                navigator?.showItems(ArrayList(entryList))
            } else {
                navigator?.let { BaseNavigator.BaseNavigatorHelper.showError(it, R.string.velvilix_error, message = response.message) }
            }
        }
    }
}
