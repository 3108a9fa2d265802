package app.settings.aispeakers

import app.voice.VoiceModel

// Supplies the list key for each speaker row
class SpeakerNameSelector : (VoiceModel) -> Any {
    override fun invoke(speaker: VoiceModel): Any = speaker.displayName
}
