/*
 * Text-to-speech init callback: on success it attaches a SpeechProgressListener to the fragment's
 * engine and loads voices, and on failure it only logs.
 */
package app.settings

import android.speech.tts.TextToSpeech
import app.log.Logger2
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.TextToSpeechAiFragment

class TtsInitListener(

    private val fragment: TextToSpeechAiFragment

) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {

        if (status == TextToSpeech.SUCCESS) {

            fragment.textToSpeech.setOnUtteranceProgressListener(

                SpeechProgressListener(fragment)

            )

            // setupVoices runs only after the engine reported SUCCESS.
            fragment.setupVoices()

        } else {

            Logger2.log("TTS", "Initialization failed")

        }

    }

}
