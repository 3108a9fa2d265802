/*
 * Extends the shared nudge builder for video nudges. It owns a video controller and an image
 * controller, both built from the nudge context and SDK instance. It also holds a media player
 * whose volume follows the controller's mute flag.
 */
package inapp.nudge

import android.media.MediaPlayer
import androidx.annotation.RestrictTo
import inapp.image.ImageController
import inapp.model.NudgeParams
import inapp.model.VideoWidget
import inapp.video.VideoController

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class VideoNudgeBuilder(params: NudgeParams, internal val inAppWidget: VideoWidget) :
    CallLogViewModel(params) {
    internal val tag = "InApp_8.7.1_VideoNudgeBuilder"

    /**
     * Kept internal so that PlaybackVisibilityListener can query isPlaying() before it swaps
     * views.
     */
    internal val videoController: VideoController =
        VideoController(params.context, params.sdkInstance)

    private val gifController = ImageController(params.context, params.sdkInstance)

    /**
     * Must be assigned before updateVolume runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaPlayer: MediaPlayer

    // Applies the controller's mute state to the media player.
    fun updateVolume() {
        val isMute = videoController.isMute
        params.sdkInstance.logger.print { "$tag updateVolume(): will try to update the media state to isMute=$isMute" }
        // MediaPlayer volumes are per-channel scalars from 0.0 to 1.0, so muting silences both
        // channels and unmuting sets both to full.
        if (isMute) {
            mediaPlayer.setVolume(0.0f, 0.0f)
        } else {
            mediaPlayer.setVolume(1.0f, 1.0f)
        }
        params.sdkInstance.logger.print { "$tag updateVolume(): updated media state to isMute=$isMute" }
    }
}
