package app.gif

/**
 * The MIME types of the media formats the GIF picker handles.
 */
enum class MimeType(val value: String) {
    IMAGE_WEBP("image/webp"),
    IMAGE_GIF("image/gif"),
    IMAGE_MP4("video/mp4")
}
