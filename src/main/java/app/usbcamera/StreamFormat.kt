/*
 * Lists four stream kinds: AAC plus three H.264 variants.
 */
package app.usbcamera

enum class StreamFormat {

    AAC,

    H264_KEY,

    H264_SPS,

    H264
}
