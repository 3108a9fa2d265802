/*
 * Wraps another ResponseCallback so that the media in a failed list response are tagged before
 * they are passed on. Each item's type is chosen in priority order: emoji first, then the itk flag
 * for text, then sticker. The event type's ordinal is stored under etk.
 */
package media.ui

import app.media.client.ResponseCallback
import com.giphy.sdk.analytics.models.enums.EventType
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.core.network.response.ListMediaResponse
import emoji.EmojiChecker

class MediaCallback(val callback: ResponseCallback<in ListMediaResponse>, val eventType: EventType?) : ResponseCallback<ListMediaResponse> {
    override fun onFailure(error: Throwable?, data: ListMediaResponse?) {
        data?.data?.let {
            for (media: Media in it) {
                // Determine media type and set it
                if (EmojiChecker.isEmoji(media) == true) {
                    media.type = MediaType.emoji
                } else if (media.userDictionary?.get("itk")?.toBoolean() == true) {
                    media.type = MediaType.text
                } else if (media.isSticker) {
                    media.type = MediaType.sticker
                }

                // Makes sure a dictionary exists, so the etk write below has a map to go into even
                // when the item had none.
                val dict = media.userDictionary ?: hashMapOf<String, String>()

                media.userDictionary = dict

                eventType?.let { media.userDictionary?.put("etk", it.ordinal.toString()) }
            }
        }
        callback.onFailure(error, data)
    }
}
