/*
 * Builds MediaPlayer instances for call tones from raw resources and keeps one stored player that
 * the hold and resume tones replace. getPlayer returns a fresh player that is still preparing and
 * does not store it. Callers pass that player to onCallHeld or onCallResumed to make it the stored
 * one, or to stopCallSound, which stops both it and the stored player.
 */
package app.call.bridge

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.classes.MediaPlayerReleaseListener
import com.app.velvilix.conversation.main.calling.classes.MediaPreparedListener
import app.log.Logger2

object CallSoundPlayer {
    /**
     * Written by replacePlayer, and stopped and released by stopCallSound.
     */
    var player: MediaPlayer? = null

    /**
     * Each read builds a new player for the jet resource; nothing is cached.
     */
    val defaultPlayer: MediaPlayer?
        get() = getPlayer(R.raw.jet, false)

    /**
     * The returned player has already been handed to prepareAsync, so it is not yet prepared when
     * returned. Any exception is logged and yields null. Looping players get no completion
     * listener and keep playing until stopped.
     */
    fun getPlayer(soundResource: Int, loopResource: Boolean): MediaPlayer? {
        var player: MediaPlayer? = null
        try {
            player = MediaPlayer()
            val attrBuilder = AudioAttributes.Builder()
            // Routes the tone on the voice-call stream.
            attrBuilder.setLegacyStreamType(
                AudioManager.STREAM_VOICE_CALL
            )
            val descriptor = VelvilixApp.getInstance()
                .resources.openRawResourceFd(soundResource) ?: return player
            player.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            player.setAudioAttributes(attrBuilder.build())
            // The descriptor is closed right after setDataSource has used it.
            descriptor.close()
            player.isLooping = loopResource
            player.setOnPreparedListener(MediaPreparedListener())
            if (!loopResource) {
                player.setOnCompletionListener(MediaPlayerReleaseListener())
            }
            player.prepareAsync()
        } catch (e: Exception) {
            Logger2.error("getMediaPlayer", e.localizedMessage ?: "")
            player = null
        }
        return player
    }

    /** The one-shot tone played when the other side puts the call on hold. */
    fun holdSound(): MediaPlayer? = getPlayer(R.raw.call_hold_tone, false)

    /** The one-shot tone played when the other side resumes a held call. */
    fun resumeSound(): MediaPlayer? = getPlayer(R.raw.call_resume_tone, false)

    /** Stops the tone still playing and keeps the hold tone as the stored player. */
    fun onCallHeld(tone: MediaPlayer?) = replacePlayer(tone)

    /** Stops the tone still playing and keeps the resume tone as the stored player. */
    fun onCallResumed(tone: MediaPlayer?) = replacePlayer(tone)

    private fun replacePlayer(tone: MediaPlayer?) {
        // MediaPlayer.stop throws IllegalStateException in some states; catching it still lets the
        // new tone be stored.
        try {
            player?.stop()
            player?.release()
        } catch (e: Exception) {
            Logger2.error("replacePlayer", e.localizedMessage ?: "")
        }
        player = tone
    }

    fun stopCallSound(player: MediaPlayer?) {
        // The audio manager mode is reset only when a player is passed in.
        if (player != null) {
            CallService.getInstance().velvilixAudioManager?.setAudioManagerMode()
            try {
                player.stop()
                player.release()
            } catch (e: Exception) {
                Logger2.error("stopCallSound", e.localizedMessage ?: "")
            }
        }
        try {
            this.player?.stop()
            this.player?.release()
        } catch (e: Exception) {
            Logger2.error("stopCallSound", e.localizedMessage ?: "")
        }
    }
}
