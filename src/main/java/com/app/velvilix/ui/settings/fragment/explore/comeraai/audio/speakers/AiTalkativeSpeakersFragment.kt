package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.call.SecureSettings
import app.settings.aispeakers.SpeakersViewModel
import app.voice.VoiceModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Lists the AI speakers (voices) of SpeakersViewModel in compose: Content holds SpeakerList, one
 * SpeakerRow per voice.
 */
@AndroidEntryPoint
class AiTalkativeSpeakersFragment : Hilt_AiTalkativeSpeakersFragment() {

    @Inject
    lateinit var preferenceManager: SecureSettings

    val viewModel: SpeakersViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model has no injection of its own; its repository is the injected preferences.
        viewModel.repository = preferenceManager
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { Content() }
        }
    }

    @Composable
    fun Content() {
        SpeakerList(Modifier)
    }

    @Composable
    fun SpeakerList(modifier: Modifier) {
        LazyColumn(modifier) {
            items(viewModel.speakers) { speaker ->
                SpeakerRow(Modifier, speaker) { findNavController().navigateUp() }
            }
        }
    }

    @Composable
    fun SpeakerRow(modifier: Modifier, speaker: VoiceModel, onBack: () -> Unit) {
        Text(speaker.displayName, modifier.clickable(onClick = onBack))
    }
}
