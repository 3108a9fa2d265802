package app.call.bridge

/**
 * Whether the server turned the unknown-contact feature on; applyServerConfig sets it from the app
 * settings. Held in memory only, off until the settings arrive.
 */
object UnknownContactFeature {
    @JvmStatic
    var isEnabled: Boolean = false
}
