/*
 * Two video container formats, each with its lowercase extension string.
 */
package app.media5

enum class VideoFormat(val type: String) {
    MP4("mp4"),
    FLV("flv")
}
