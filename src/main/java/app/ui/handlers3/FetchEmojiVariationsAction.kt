/*
 * A deferred action that, when shouldFetchVariations is true, requests variations for the media's
 * id. The response goes to a ForwardConfirmCallback that wraps callback and media. When the flag
 * is false, invoking it does nothing.
 */
package app.ui.handlers3

import app.forward.ForwardConfirmCallback
import com.giphy.sdk.core.models.Media
import callbacks.EmojiVariationsCallback
import api.ApiClientHolder

class FetchEmojiVariationsAction(
    private val shouldFetchVariations: Boolean,
    private val view: VideoAttributionView,
    private val media: Media,
    private val callback: EmojiVariationsCallback?,
) : () -> Unit {

    override fun invoke() {
        if (shouldFetchVariations) {
            // Keeping the job on the view lets LifecycleAction case 0 cancel it later.
            view.fetchEmojiVariationsJob =
                ApiClientHolder.getClient().fetchVariations(media.id, ForwardConfirmCallback(callback, media))
        }
    }
}
