// Stand-in for the Giphy SDK's GPHSettings (com.giphy.sdk.ui), which no registry serves: the picker's
// theme and the media kinds it offers.
package com.giphy.sdk.ui

import com.giphy.sdk.ui.themes.GPHTheme

class GPHSettings(
    var theme: GPHTheme = GPHTheme.Automatic,
    var mediaTypeConfig: Array<GPHContentType> = arrayOf(GPHContentType.gif, GPHContentType.sticker, GPHContentType.emoji)
)
