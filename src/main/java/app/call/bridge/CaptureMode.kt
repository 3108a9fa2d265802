/*
 * Enumerates capture sources, of which only CAMERA is defined.
 */
package app.call.bridge

enum class CaptureMode {
    CAMERA
}
