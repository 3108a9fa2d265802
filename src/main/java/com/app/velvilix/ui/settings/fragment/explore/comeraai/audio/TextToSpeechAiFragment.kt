/*
 * Connects voice input from a SpeechRecognizer and spoken output from a TextToSpeech engine to a
 * TtsViewModel, with the listener and collector classes from app.settings each given this fragment
 * to drive the screen. Chat bot events arrive over EventBus on the main thread. EMITTING disables
 * the first toolbar item, and ENDED re-enables it and may start playback. Streamed answer text has
 * its emojis removed and is pushed into the view model with emitState, and readAloud speaks the
 * latest replayed value of viewModel.states. initUserInterface must run before any other method
 * here, because the engine and recognizer are lateinit and are only released in onDestroy.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio

import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.call.bridge.PermissionSettings
import androidx.core.os.bundleOf
import app.log.Logger2
import app.call.SecureSettings
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.VelvilixChatBotState
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.databinding.FragmentTextToSpeechAiBinding
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.newrelic.agent.android.instrumentation.Instrumented
import androidx.core.content.ContextCompat as ContextDrawables
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.settings.CopyTtsTextLongClickListener
import app.settings.emitState
import app.settings.InputStateCollector
import app.settings.PromptTextCollector
import app.settings.ReadAloudClickListener
import app.settings.SettingsClickListener
import app.settings.StartRecordingClickListener
import app.settings.ToolbarMenuClickListener
import app.settings.TtsInitListener
import app.settings.TtsViewModel
import app.settings.VoiceInputListener
import app.util4.disableView
import app.util4.enableView
import app.util4.hideView
import app.util4.removeEmojis
import app.util4.showToast
import app.util4.showView
import java.util.Locale
import javax.inject.Inject

/**
 * Fragment that lets users talk to Velvilix AI by voice and hear its answers read aloud
 * with text-to-speech.
 */
@Instrumented
class TextToSpeechAiFragment :
    Hilt_TextToSpeechAiFragment<FragmentTextToSpeechAiBinding>(
        FragmentTextToSpeechAiBinding::inflate
    ) {

    @Inject
    lateinit var shareUtil: ShareUtil
    /**
     * Created once in initUserInterface and destroyed in onDestroy; as a lateinit, reading it
     * before initUserInterface throws UninitializedPropertyAccessException.
     */
    lateinit var speechRecognizer: SpeechRecognizer
    /**
     * Cleared by resetToIdle, onPause and readAloud; onPause reads it to decide whether the idle
     * UI must be restored.
     */
    var listening = false
    /**
     * Created at most once per fragment instance, so a recreated view keeps using the same engine;
     * shut down in onDestroy.
     */
    lateinit var textToSpeech: TextToSpeech
    /**
     * Gate for onChatBotUpdateResponse: only while this is true are chat or webSearch stream
     * events processed.
     */
    var awaitingResponse = false
    @Inject
    lateinit var preferenceManager: SecureSettings
    /**
     * Filled by setupVoices from the engine and cleared before each refill, so repeated calls do
     * not duplicate entries.
     */
    val voices by lazy { ArrayList<Voice>() }
    /**
     * A Lazy object, not a delegate, so callers need .value, and the recognize-speech Intent is
     * built on first access.
     */
    val lazyState = lazy { Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH) }
    val viewModel: TtsViewModel by viewModels()

    /**
     * Checks and requests necessary permissions for the app.
     * @param permissions The permissions to check and request.
     * @return True if all permissions are already granted, false otherwise.
     */
    fun hasPermissions(vararg permissions: String): Boolean {
        // Keeps only permissions that are not granted; when activity is null nothing is counted as
        // needed, so the method returns true.
        val needed = permissions.filter {
            activity != null && activity?.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
        }
        if (needed.isEmpty()) {
            return true
        }

        // The Dexter request is asynchronous, so this method returns false before the user answers
        // and the caller has to check again later.
        Dexter.withContext(requireContext())
            .withPermissions(needed)
            .withListener(object : MultiplePermissionsListener {
                // Continuing the token lets the system dialog appear without any explanation
                // screen first.
                override fun onPermissionRationaleShouldBeShown(list: MutableList<PermissionRequest>, permissionToken: PermissionToken) {
                    // No rationale is shown.
                    permissionToken.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // A permanently denied permission can no longer be requested by dialog, so the
                    // app settings screen is opened instead.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        PermissionSettings.openAppSettings(requireActivity(), null)
                    }
                }
            }).check()

        return false
    }

    override fun initUserInterface(view: View) {
         // Register EventBus if not already active
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewDataBinding.toolbar.setOnMenuItemClickListener(
            ToolbarMenuClickListener(
                this
            )
        )

        // The engine reports readiness later through TtsInitListener, so speaking right after
        // construction may not work yet.
        if (!::textToSpeech.isInitialized) {
            textToSpeech =
                TextToSpeech(requireContext(), TtsInitListener(this))
        }

        if (!::speechRecognizer.isInitialized) {
            speechRecognizer =
                SpeechRecognizer.createSpeechRecognizer(requireContext()).apply {
                    // Recognition results and errors are delivered to VoiceInputListener, which
                    // holds this fragment.
                    setRecognitionListener(VoiceInputListener(this@TextToSpeechAiFragment))
                }

        }

        viewDataBinding.apply {

            toolbar.setNavigationOnClickListener(SettingsClickListener(
                this@TextToSpeechAiFragment, 0))

            micButton.setOnClickListener(
                StartRecordingClickListener(
                    this,
                    this@TextToSpeechAiFragment))

            readAloudButton.setOnClickListener(
                ReadAloudClickListener(
                    this@TextToSpeechAiFragment))

            promptText.setOnLongClickListener(
                CopyTtsTextLongClickListener(
                    this,this@TextToSpeechAiFragment))

            // Each collector runs in its own coroutine tied to the view lifecycle, so neither
            // waits on the other and both are cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                PromptTextCollector(this@TextToSpeechAiFragment, null).run()
            }

            viewLifecycleOwner.lifecycleScope.launch {
                InputStateCollector(this@TextToSpeechAiFragment, null).run()
            }

            // Voices are only copied when the engine already reports some; otherwise the list
            // keeps its previous contents.
            setupVoices()
        }
    }

    /**
        * Common logic to clear the request state and update UI
    */
    override fun clearRequestFlag() {
        requestActive = false
        viewDataBinding.progressBar.hideView()
    }

    /**
     * Event handler for chat bot status updates.
     * @param event The status event containing the chat bot state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotEvent(event: Events.ChatBotStatusUpdate) {
        // Only ENDED and EMITTING change the UI, and every other state is ignored.
        when (event.state) {
            VelvilixChatBotState.ENDED -> {
                requestActive = false
                viewDataBinding.apply {
                    // menu[0] is disabled during EMITTING and re-enabled here, so the first
                    // toolbar item cannot be used while an answer streams.
                    toolbar.menu[0].isEnabled = true
                    viewModel.setSpeaking(true)
                    enableView(micButton)
                    // Playback starts automatically only when there is prompt text, and readAloud
                    // still returns early unless the fragment is resumed.
                    if (promptText.text.toString().isNotEmpty()) {
                        readAloudButton.apply {
                            enableView(this)
                            showView()
                            readAloud()
                        }
                    }
                }
            }

            VelvilixChatBotState.EMITTING -> {
                viewModel.setSpeaking(false)
                viewDataBinding.toolbar.menu[0].isEnabled = false
            }

            else -> {
            }
        }
    }

    /**
       * Subscribes to `ChatBotUpdateResponse` events to handle streamed responses
       * and errors from the Velvilix AI service.
       * @param response The response object containing state and message details.
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatBotUpdateResponse(response: Events.ChatBotUpdateResponse) {
        // For example, with awaitingResponse true a "chat" event is processed, while any other
        // stream type just hides the progress bar.
        if (awaitingResponse && (response.streamEventType == "chat" || response.streamEventType == "webSearch")) {
            viewDataBinding.progressBar.hideView()
            // With error 24 the state body is shown as a toast and nothing is emitted to the view
            // model.
            if (response.error == 24) {
                context?.let {
                    it.showToast(response.state.body)
                }
                return
            }
            if (response.state.status == 0) {
                viewDataBinding.progressBar.hideView()
                // Launched in viewModelScope, so the emission is not cancelled along with the
                // view; emojis are stripped before the text can reach the speech engine.
                viewModel.viewModelScope.launch {
                    emitState(viewModel, response.state.body.removeEmojis())
                }
            }
        } else {
            viewDataBinding.progressBar.hideView() // Hide if not actively waiting or stream type doesn't match
        }
    }

    /**
     * Handles fragment destruction and resource cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the recognizer, stops playback and then shuts the engine down, after which the
        // engine cannot be used again.
        speechRecognizer.destroy()
        stopSpeaking()
        textToSpeech.shutdown()
    }

    override fun onPause() {
        // Playback is stopped on pause and both playback icons are reset so the screen shows
        // nothing playing on return.
        textToSpeech.apply {
            if (isSpeaking) {
                viewDataBinding.readAloudButton.setImageResource(R.drawable.ic_headphone_ai)
                resetSpeakerIcon()
                stop()
            }
        }
        // The idle UI is restored only if a recording was active, but the recognizer is told to
        // stop in every case.
        if (listening)
            resetToIdle()

        listening = false
        speechRecognizer.stopListening()
        super.onPause()
    }

    /**
     * Resets the fragment state to the initial (idle) listening state with fixed status text.
     */
    fun resetToIdle() {
        viewDataBinding.apply {
            statusText.text = getString(R.string.audio_ready)
            listening = false
            speechRecognizer.stopListening()
            val drawable = ContextDrawables.getDrawable(requireContext(), R.drawable.ic_mic)
            micButton.setImageDrawable(drawable)
            idleIcon.showView()
            speakingLabel.hideView()

            // Requires that requests has emitted at least once, since last() on an empty replay
            // cache throws; the mic stays disabled while the latest request text is not empty.
            if (viewModel.requests.replayCache.last().isNotEmpty()) {
                disableView(micButton)
            } else {
                enableView(micButton)
            }
        }
    }

    /**
     * Sets up available text-to-speech voices.
     */
    fun setupVoices() {
        // Set language of TTS
        if (::textToSpeech.isInitialized) {
            val result = textToSpeech.setLanguage(Locale.US)
            // Missing data or an unsupported locale is only logged, and the voice setup continues
            // anyway.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Logger2.warn(
                    "TTS",
                    "Language not supported"
                )
            }

            // Populate voices
            if (textToSpeech.voices != null && textToSpeech.voices.size > 0) {
                voices.clear()
                voices.addAll(textToSpeech.voices)

                // If a default voice was saved, try to restore it
                if (preferenceManager.readEncrypted("default_selected_voice", true).isNotEmpty()) {
                    val savedVoiceName = preferenceManager.readEncrypted("default_selected_voice", true)
                    val savedVoice = voices.firstOrNull { it.name == savedVoiceName }
                    savedVoice?.let { textToSpeech.voice = savedVoice }
                }
            }
        }
    }

    /**
     * Loads the placeholder image for the speaker icon.
     */
    fun loadPlaceholderImage() {
        // The placeholder is shown while the image path from resources loads, and the same
        // drawable is used if loading fails.
        Glide.with(requireContext()).load(getString(R.string.placeholderImagePath))
            .placeholder(R.drawable.ic_headphone_ai_enabled)
            .error(R.drawable.ic_headphone_ai_enabled)
            .into(viewDataBinding.speakerIcon)
    }
    /**
     * Reads the AI-generated response text aloud using text-to-speech.
     */
    fun readAloud() {
        // Skipping when not resumed keeps the automatic call from onChatBotEvent from starting
        // audio while the fragment is paused.
        if (!isResumed) return

        val binding = viewDataBinding
        // Acts as a toggle: a tap during playback stops it and restores the icons, while a tap
        // when idle starts playback.
        textToSpeech.also { tts ->
            if (tts.isSpeaking) {
                resetSpeakerIcon()
                binding.readAloudButton.setImageResource(R.drawable.ic_headphone_ai)
                stopSpeaking()
            } else {
                // While a call is in progress, playback is refused with a toast.
                if (VelvilixApp.isCallInProgress()) {
                    context?.let {
                        it.showToast(getString(R.string.txt_please_wait))
                    }
                } else {
                    // Any earlier playback is stopped first, and QUEUE_FLUSH also discards queued
                    // utterances.
                    stopSpeaking()
                    // The current time in milliseconds gives each call its own utterance id, which
                    // is passed both in the params and as the id argument.
                    val utteranceId = System.currentTimeMillis().toString()
                    val params = bundleOf(
                        TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID to utteranceId
                    )
                    // Speaks the newest replayed state, so states must have emitted at least once.
                    val textToSpeak = viewModel.states.replayCache.last()
                    // Text longer than the engine's maximum input length is not spoken, and a
                    // toast is shown instead.
                    if (textToSpeak.length > TextToSpeech.getMaxSpeechInputLength()) {
                        context?.let {
                            it.showToast(getString(R.string.txt_element_to_debug))
                        }
                    } else {
                        tts.speak(
                            textToSpeak,
                            TextToSpeech.QUEUE_FLUSH,
                            params,
                            utteranceId
                        )
                        binding.apply {
                            readAloudButton.setImageResource(R.drawable.ic_stop)
                            loadPlaceholderImage()
                            speakerIcon.showView()
                        }
                    }
                }
            }
        }
        // Cleared on every path through this method, including the stop and refusal paths.
        listening = false
    }

    /**
     * Resets the speaker icon to its default state.
     */
    fun resetSpeakerIcon() {
        viewDataBinding.speakerIcon.setImageResource(R.drawable.ic_headphone_ai_enabled)
    }

    /**
     * Stops any ongoing text-to-speech playback.
     */
    fun stopSpeaking() {
        // stop() is called only while audio is playing, so calling this when idle does nothing.
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
    }
}
