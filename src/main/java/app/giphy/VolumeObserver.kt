package app.giphy

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import app.player.GphVideoPlayerListener

// The observer subclass is necessary to listen for volume changes via the media API. On each
// change the current music stream volume is read.
internal class VolumeObserver constructor(
    private val owner: GphVideoPlayerListener,
    handler: Handler?
) : ContentObserver(handler) {

    /**
     * The !! throws if the owner's audioManager is null when a change arrives.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        // Runs on the given handler's thread, or on an arbitrary one when handler is null.
        val audioManager = owner.audioManager!!
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}
