package app.remote.config

import com.app.velvilix.conversation.main.calling.model.AudioBitrateConfig
import com.google.gson.annotations.SerializedName

/**
 * The call bitrates: the video bandwidth bounds and the audio bitrate (stored as JSON and read back
 * as a bitrate config by the call client).
 */
class CallBitrateSettings {
    @SerializedName("bandwidth")
    var bandwidth: AudioBitrateConfig? = null

    @SerializedName("audioBitrate")
    var audioBitrate: AudioBitrateConfig? = null

    /** The highest bitrate of an HD video call, in bits per second. */
    @SerializedName("maxHDBitrate")
    var maxHDBitrate: Int = 350_000_000
}
