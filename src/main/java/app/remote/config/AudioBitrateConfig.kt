package app.remote.config

import com.google.gson.annotations.SerializedName

/** Bitrate bounds in bytes per second: the call bandwidth and the audio bitrate are given so. */
class AudioBitrateConfig {
    @SerializedName("maxBitrate")
    var maxBitrate: Long? = null

    @SerializedName("minBitrate")
    var minBitrate: Long? = null

    @SerializedName("currentBitrate")
    var currentBitrate: Long? = null
}
