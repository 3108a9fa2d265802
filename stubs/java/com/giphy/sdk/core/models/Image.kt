// Stand-in for the Giphy SDK's Image model (com.giphy.sdk.core.models), which no registry serves: one
// rendition and its GIF, WebP and MP4 addresses.
package com.giphy.sdk.core.models

class Image(
    val gifUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val webPUrl: String? = null,
    val mp4Url: String? = null
)
