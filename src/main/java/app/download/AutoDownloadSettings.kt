package app.download

/**
 * Which media kinds download by themselves on one network type (WIFI, CELLULAR, ROAMING), in the
 * order the settings dialog lists them; stored as Gson JSON under the network type's key.
 */
data class AutoDownloadSettings(
    val image: Boolean,
    val audio: Boolean,
    val video: Boolean,
    val document: Boolean
)
