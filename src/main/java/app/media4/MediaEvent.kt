package app.media4

// Events sent to React Native; rnEvent is the JS event name
internal enum class MediaEvent(val rnEvent: String) {
    /**
     * Each rnEvent string must match the name the JS side listens for.
     */
    MediaSelected("onMediaSelect"),
    Dismissed("onDismiss")
}
