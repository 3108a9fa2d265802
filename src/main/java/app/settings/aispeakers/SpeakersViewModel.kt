/*
 * Holds the speaker list as snapshot state, so Compose redraws whenever the list changes, and it
 * also holds the search text as a flow with a read-only view. The repository must be assigned
 * before it is used.
 */
package app.settings.aispeakers

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import app.call.SecureSettings
import app.voice.VoiceModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SpeakersViewModel : ViewModel() {
    lateinit var repository: SecureSettings

    val speakers = mutableStateListOf<VoiceModel>()

    val searchQuery = MutableStateFlow("")

    val searchQueryFlow = searchQuery.asStateFlow()
}
