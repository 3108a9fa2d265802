// Stand-in for the Giphy SDK's GPHVideoPlayer (com.giphy.sdk.ui.views), which no registry serves: the
// player of a clip and the media it plays.
package com.giphy.sdk.ui.views

import com.giphy.sdk.core.models.Media

class GPHVideoPlayer {
    var media: Media? = null
}
