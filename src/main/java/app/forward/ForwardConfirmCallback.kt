/*
 * Callback with two roles. As a PIN listener, it opens a Conversation in the forward list after
 * verification. As a Giphy completion handler, it appends one Media to a fetched list. ownerRef
 * and media must hold the types that match the role being used, or the casts throw.
 */
package app.forward

import com.giphy.sdk.core.network.api.CompletionHandler
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.network.response.ListMediaResponse
import gif.MediaListHolder
import app.pin.PinVerificationListener

class ForwardConfirmCallback(
    private val ownerRef: Any,
    private val media: Any
) : PinVerificationListener, CompletionHandler<ListMediaResponse> {

    override fun onDismiss(user: Boolean) { /* no-op */ }

    override fun pinCreatedSuccessfully() { /* no-op */ }

    override fun pinVerifiedSuccessfully() {
        (ownerRef as NewForwardListFragment).openConversation(media as Conversation)
    }

    override fun onComplete(response: ListMediaResponse?, err: Throwable?) {
        val responseData: List<Media> = response?.data ?: emptyList()
        // An empty or failed response leaves the holder's list unchanged.
        if (!responseData.isEmpty()) {
            val listOfOne = listOf(media as Media)
            val result = responseData + listOfOne
            (ownerRef as MediaListHolder).setMediaList(result)
        }
    }
}
