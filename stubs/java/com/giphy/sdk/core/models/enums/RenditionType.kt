// Stand-in for the Giphy SDK's RenditionType enum (com.giphy.sdk.core.models.enums), which no registry
// serves: the renditions a Media offers.
@file:Suppress("EnumEntryName")

package com.giphy.sdk.core.models.enums

enum class RenditionType {
    original,
    downsized,
    downsizedLarge,
    downsizedMedium,
    downsizedSmall,
    downsizedStill,
    fixedWidth,
    fixedWidthDownsampled,
    fixedWidthSmall,
    fixedWidthSmallStill,
    fixedWidthStill,
    fixedHeight,
    fixedHeightStill,
    fixedHeightDownsampled,
    fixedHeightSmall,
    fixedHeightSmallStill,
    looping,
    originalStill,
    preview
}
