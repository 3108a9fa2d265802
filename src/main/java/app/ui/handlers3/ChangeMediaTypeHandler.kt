/*
 * Handles a content-type change: it moves the view to the search step, stores the new type,
 * refreshes the view, then reruns the search with the view's current query.
 */
package app.ui.handlers3

import com.giphy.sdk.ui.views.GiphyDialogFragment
import logging.LogManager
import giphy.ui.sdk.ContentType

class ChangeMediaTypeHandler(private val receiver: VideoAttributionView) : (ContentType) -> Unit {
    override fun invoke(contentType: ContentType) {
        LogManager.logger.d("changeMediaType", *arrayOfNulls<Any>(0))
        BaseNavigator.navigate(receiver, GiphyDialogFragment.c_2.search)
        // Stored before the refresh and the search so that both run with the new type in place.
        receiver.contentType = contentType
        ChatViewModel.refresh(receiver)
        Log2.performSearch(receiver, receiver.query)
    }
}
