// Stand-in for the Giphy SDK's GifTrackingManager (com.giphy.sdk.tracking), which no registry serves.
// It reports media actions to Giphy's analytics, which the host does not have: tracking does nothing.
package com.giphy.sdk.tracking

import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.core.models.Media

class GifTrackingManager {
    fun trackMedia(media: Media, actionType: ActionType) {}
}
