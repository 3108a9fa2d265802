/*
 * A plain ViewModel with one field-injected dependency, a one-shot event carrying a nullable
 * Speaker, and a text state exposed read-only.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers

import androidx.lifecycle.ViewModel
import app.call.SecureSettings as PreferenceManager
import f2.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import zg.Speaker

class AiTalkativeSpeakersViewModel : ViewModel() {
    @Inject
    lateinit var speakersRepository: PreferenceManager
    val speakerEvents = SingleLiveEvent<Speaker?>()

    /**
     * Starts as an empty string.
     */
    val speakerTextState = MutableStateFlow("")
    val speakerTextFlow = speakerTextState.asStateFlow()

}
