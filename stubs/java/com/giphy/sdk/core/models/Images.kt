// Stand-in for the Giphy SDK's Images model (com.giphy.sdk.core.models), which no registry serves: the
// renditions of one Media.
package com.giphy.sdk.core.models

class Images(
    val fixedWidth: Image? = null,
    val original: Image? = null,
    val downsized: Image? = null,
    val downsizedLarge: Image? = null,
    val downsizedMedium: Image? = null,
    val downsizedSmall: Image? = null,
    val downsizedStill: Image? = null,
    val fixedWidthDownsampled: Image? = null,
    val fixedWidthSmall: Image? = null,
    val fixedWidthStill: Image? = null,
    val fixedHeight: Image? = null,
    val fixedHeightStill: Image? = null,
    val fixedHeightDownsampled: Image? = null,
    val fixedHeightSmall: Image? = null,
    val fixedHeightSmallStill: Image? = null,
    val looping: Image? = null,
    val originalStill: Image? = null,
    val preview: Image? = null
)
