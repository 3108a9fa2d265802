/*
 * Turns messages of type 55 into link result rows and publishes them to the links adapter. Each
 * non-empty body goes through StringUtils.checkEmailAvailability, and a non-empty result is looked
 * up in LinkMetadataDataBaseManager. Only links with stored metadata become LinksItemData, with a
 * missing image or description replaced by an empty string. The new rows are appended to the
 * fragment's pendingItems, and that whole list is formatted by prepareResultList under the
 * link_with_Time header.
 */
package app.search2

import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.LinkMetadataDataBaseManager
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import kotlinx.coroutines.withContext

/**
 * Builds link results from the messages of type 55 that have stored link metadata
 * and shows them in the links adapter.
 */
class SearchLinksLoader(private val fragment: SearchAllFragment, private val messages: List<Message>) {
    suspend fun load() {
        val pendingItems = fragment.pendingItems
        fragment.prepareLinkResults()
        val links = ArrayList<Any>()
        // Messages with a null or empty body, an empty extracted link or no stored metadata are
        // skipped silently.
        for (message in messages.filter { it.type == 55 }) {
            val body = message.body ?: ""
            if (body.isNotEmpty()) {
                val link = StringUtils.checkEmailAvailability(message.body)
                if (link.isNotEmpty()) {
                    val metadata = LinkMetadataDataBaseManager.findLinksMetadataByLink(link)
                    if (metadata != null) {
                        links.add(
                            LinksItemData(
                                metadata.title,
                                link,
                                UIHelper.getMessageDisplayName(message),
                                message.timeSent,
                                metadata.image ?: "",
                                metadata.description ?: "",
                                message.conversationUuid,
                                message.status,
                                message.remoteMsgId,
                                message.messageDirection
                            )
                        )
                    }
                }
            }
        }

        pendingItems.addAll(links)

        val linkData = fragment.pendingItems

        // If pendingItems is empty, the links adapter keeps whatever it showed before. Null
        // entries from prepareResultList are dropped, and only the adapter update is explicitly
        // switched to fragment.mainDispatcher.
        if (linkData.isNotEmpty()) {
            val items = ArrayList<Any>()
            items.addAll(
                    fragment.prepareResultList(
                            fragment.resourceHelper.getString(R.string.link_with_Time),
                            ArrayList<Any?>(linkData)).filterNotNull())

            withContext(fragment.mainDispatcher) {
                fragment.linksAdapter.setItems(items)
            }
        }
    }
}
