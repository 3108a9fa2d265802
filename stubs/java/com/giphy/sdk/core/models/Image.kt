// Stand-in for the Giphy SDK's Image model (com.giphy.sdk.core.models), which no registry serves: one
// rendition and its GIF address.
package com.giphy.sdk.core.models

class Image(val gifUrl: String? = null, val width: Int = 0, val height: Int = 0)
