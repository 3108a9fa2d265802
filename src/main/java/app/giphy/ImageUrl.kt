/*
 * Builds a sized image URL by inserting a height segment from ImageSize just before the URL's last
 * dot.
 */
package app.giphy


fun buildSizedUrl(baseUrl: String?, size: ImageSize): String? {
    if (baseUrl.isNullOrEmpty()) return null
    val dotIndex = baseUrl.lastIndexOf(".")
    val dotString = if (dotIndex >= 0) {
        baseUrl.substring(dotIndex)
    } else {
        ""
    }
    val baseString = if (dotIndex >= 0) {
        baseUrl.substring(0, dotIndex)
    } else {
        baseUrl
    }

    // For example, "a/b.gif" with Big gives "a/b/200h.gif", while "a/b" with no dot gives
    // "a/b/200h".
    return "$baseString/${size.size}$dotString"
}

enum class ImageSize(val size: String) {
    Small("36h"),
    Medium("80h"),
    Big("200h")
}
