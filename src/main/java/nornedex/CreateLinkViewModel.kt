/*
 * Drives the create-link screen. generateLink shows progress and runs the conference-link use case
 * with a callback. On success the callback hides progress and emits responses that carry an id on
 * updates; on error it hides progress and passes the error type to navigator.showLink.
 * loadLinkOptions builds three rows (call type, copy, share) from settingsDataFactory's context
 * and hands them to the navigator.
 */
package nornedex

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.ApiError
import app.api.ApiCallback
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import conference.model.GenerateConferenceLinkRequest
import conference.model.GenerateConferenceLinkResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.conference3.ConferenceLinkUseCase
import app.util4.ignoreStringCompanion
import java.util.Locale

class CreateLinkViewModel(
    private val generateConferenceUseCase: ConferenceLinkUseCase
) : BaseViewModel<CreateLinkNavigator>() {

    /**
     * Must be assigned before loadLinkOptions runs, because reading a lateinit property that has
     * not been set throws. Only its context is read here.
     */
    lateinit var settingsDataFactory: MessageItemBuilder

    /**
     * Created with no replay and no extra buffer. An emit with no active collector is dropped, and
     * with collectors it suspends until each one has taken the value.
     */
    private val _updates = MutableSharedFlow<GenerateConferenceLinkResponse>()

    val updates: SharedFlow<GenerateConferenceLinkResponse> = _updates.asSharedFlow()

    fun generateLink(callType: String) {
        val navigator = this@CreateLinkViewModel.navigator
        navigator?.setProgressVisibility(View.VISIBLE)

        val callback = LinkGenerateCallback()
        // Uppercasing with Locale.ROOT gives "AUDIO" or "VIDEO" whatever the device locale is.
        val request = GenerateConferenceLinkRequest(
            conferenceType = callType.uppercase(Locale.ROOT)
        )

        val params = ConferenceLinkUseCase.Params(request)

        // The result arrives only through the callback's onApiSuccess or onApiError.
        generateConferenceUseCase.execute(callback, params, viewModelScope, ioDispatcher)
    }

    fun loadLinkOptions(selectedLinkType: String) {
        viewModelScope.launch {
            // If no navigator is attached when the coroutine runs, nothing is built or shown.
            navigator?.let { navigator ->
                val context = settingsDataFactory.context

                val callTypeItem =
                    SettingsItem(
                        context.getString(R.string.settings_call_type),
                        if (selectedLinkType == "Audio") {
                            context.getString(R.string.history_audio_call)
                        } else {
                            context.getString(R.string.history_video_call)
                        },
                        R.drawable.ic_call_type,
                        false,
                        SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        true,
                        settingsItemType = "CALL_TYPE",
                        nestedSettings = SettingsKey.CALL_TYPE
                    )

                String.ignoreStringCompanion()
                val copyItem =
                    SettingsItem(
                        context.getString(R.string.new_group_copy_link),
                        "",
                        R.drawable.ic_navigation_close,
                        false,
                        SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        false,
                        settingsItemType = "COPY_LINK",
                        nestedSettings = SettingsKey.COPY_LINK
                    )

                val shareItem =
                    SettingsItem(
                        context.getString(R.string.new_group_share_link),
                        "",
                        R.drawable.ic_share,
                        false,
                        SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        false,
                        settingsItemType = "SHARE_LINK",
                        nestedSettings = SettingsKey.SHARE_LINK
                    )

                val list = arrayListOf(callTypeItem, copyItem, shareItem)
                navigator.showOptions(list)
            }
        }
    }

    inner class LinkGenerateCallback :
        ApiCallback<GenerateConferenceLinkResponse>() {
        /**
         * Progress is hidden before the id check, so a response with a null or empty id still ends
         * the progress indicator but emits nothing.
         */
        override fun onApiSuccess(response: GenerateConferenceLinkResponse) {
            val navigator = this@CreateLinkViewModel.navigator
            navigator?.setProgressVisibility(View.GONE)

            // update new link
            if ((response.id ?: "").isNotEmpty()) {
                // emit is a suspend function, so it has to be launched in viewModelScope from this
                // plain callback.
                viewModelScope.launch {
                    _updates.emit(response)
                }
            }
        }

        override fun onApiError(error: ApiError) {
            // The error path moves both navigator calls onto mainDispatcher. The success path
            // calls setProgressVisibility directly on the callback's own thread.
            viewModelScope.launch(mainDispatcher) {
                val navigator = this@CreateLinkViewModel.navigator
                navigator?.setProgressVisibility(View.GONE)
                navigator?.showLink(error.errorType)
            }
        }
    }
}
