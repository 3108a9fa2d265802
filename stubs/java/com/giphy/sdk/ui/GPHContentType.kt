// Stand-in for the Giphy SDK's GPHContentType (com.giphy.sdk.ui), which no registry serves: the kinds of
// media the picker offers.
package com.giphy.sdk.ui

enum class GPHContentType {
    gif, sticker, text, emoji, recents
}
