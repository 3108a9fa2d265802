package app.call.bridge

internal enum class CaptureMode {
    CAMERA
}
