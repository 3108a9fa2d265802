/*
 * Requests a conference call link and builds the settings rows for the link screen.
 * createConferenceLink shows progress and sends a one-participant request through the use case on
 * the IO dispatcher. GenerateLinkSubscriber then hides progress and either emits a non-empty link
 * on linkEventsFlow or shows the error message. getJonLinkSettingsItem builds the rows from
 * settingsDataFactory and hands them to the navigator. settingsDataFactory must be assigned before
 * rows are built, and a navigator must be attached for progress and results to appear.
 */
package com.app.velvilix.ui.calling.conference.create_link

import android.view.View
import androidx.lifecycle.viewModelScope
import b1.b_2
import callsettings.CallSettingKey
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.R
import configitems.ConfigItem
import configitems.ConfigItemType
import conferencemodel.CreateLinkRequest
import conferencemodel.CreateLinkResponse
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import conferenceusecase.GenerateConferenceUseCase
import conferencenavigation.ConferenceLinkNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.api.ApiError
import app.api.ApiCallback

class CreateNorneDexViewModel(private val generateConferenceUseCase: GenerateConferenceUseCase) :
    BaseViewModel2<ConferenceLinkNavigator>() {

    /**
     * This is assigned from outside; reading it before assignment, as getJonLinkSettingsItem does,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var settingsDataFactory: SettingsDataFactory

    /**
     * This flow has no replay or buffer, so a link emitted while nothing collects linkEventsFlow
     * is dropped and not kept for a later collector.
     */
    private val linkEvents = MutableSharedFlow<Any>()
    val linkEventsFlow = linkEvents.asSharedFlow()

    fun createConferenceLink(callType: String) {
        navigator?.setProgressVisibility(View.VISIBLE)
        // The call type is upper-cased, so "audio" is sent as "AUDIO"; the participant count is
        // fixed at 1.
        val createLinkRequest =
            CreateLinkRequest(callType = callType.uppercase(), participant = 1)
        generateConferenceUseCase.execute(
            GenerateLinkSubscriber(),
            GenerateConferenceUseCase.GenerateConferenceParams(
                createLinkRequest
            ),
            viewModelScope, ioDispatcher
        )
    }

    inner class GenerateLinkSubscriber : ApiCallback<CreateLinkResponse>() {
        override fun onApiSuccess(response: CreateLinkResponse) {
            navigator?.setProgressVisibility(View.GONE)
            // A null link counts as empty, so nothing is emitted, though progress is still hidden.
            val link = response.link ?: ""
            if (link.isNotEmpty()) {
                viewModelScope.launch { linkEvents.emit(link) }
            }
        }

        override fun onApiError(error: ApiError) {
            // Switches to the main dispatcher before touching the navigator's views.
            viewModelScope.launch(mainDispatcher) {
                navigator?.setProgressVisibility(View.GONE)
                navigator?.showError(error.message)
            }
        }
    }



    fun getJonLinkSettingsItem(selectedLinkType: String) {
        viewModelScope.launch {
            // Without an attached navigator, no rows are built.
            navigator?.let {
                // Seven entries: separators around and between the call-type, copy-link and
                // share-link rows; only the call-type row is clickable.
                val configItems = arrayOf(
                    settingsDataFactory.getSeparator(),
                    ConfigItem(
                        settingsDataFactory.context.getString(R.string.call_type),
                        if (selectedLinkType == "Audio") settingsDataFactory.context.getString(R.string.audio) else settingsDataFactory.context.getString(
                            R.string.video
                        ),
                        R.drawable.ic_conversation_voice_call,
                        false,
                        ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        clickable = true,
                        tag = "CALL_TYPE",
                        key = CallSettingKey.CALL_TYPE
                    ),
                    settingsDataFactory.getSeparator(),
                    ConfigItem(
                        settingsDataFactory.context.getString(R.string.copy_invite_link),
                        "",
                        R.drawable.ic_setting_link_copy,
                        false,
                        ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        clickable = false,
                        tag = "CALL_TYPE",
                        key = CallSettingKey.COPY_LINK
                    ),
                    settingsDataFactory.getSeparator(),
                    ConfigItem(
                        settingsDataFactory.context.getString(R.string.share_link),
                        "",
                        R.drawable.ic_share,
                        false,
                        ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        clickable = false,
                        tag = "SHARE_LINK",
                        key = CallSettingKey.SHARE_LINK
                    ),
                    settingsDataFactory.getSeparator()
                )
                it.showSettingsItems(b_2.a(*configItems))
            }
        }
    }
}
