/*
 * Handles a tap on a media item and ignores null. In selection mode the media goes to
 * AccountSelection. Otherwise a CLICK is tracked first and then the view's onMediaClicked runs.
 */
package app.ui.handlers3

import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.core.models.Media

class MediaClickHandler(private val receiver: VideoAttributionView) : (Media?) -> Unit {
    override fun invoke(media: Media?) {
        if (media != null) {
            if (receiver.giphySettings.isSelectionMode) {
                AccountSelection.selectMedia(receiver, media)
            } else {
                receiver.gifsRecyclerView.gifTrackingManager
                    .trackMedia(media, ActionType.CLICK)
                receiver.onMediaClicked(media)
            }
        }
    }
}
