/*
 * Lists voice note visibility and playback states, each with a fixed integer id.
 */
package app.velvilix.voicenote

enum class VoiceNoteState(val id: Int) {
    HIDE_VOICE_NOTE(0),
    HIDE_AND_PAUSE_VOICE_NOTE(1),
    SHOW_AND_PAUSE_VOICE_NOTE(2),
    PLAYING_VOICE_NOTE(3),
    PAUSED_VOICE_NOTE(4);

    companion object
}
