package searchrepo

import app.chat.media.SearchCategory
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * The search screen's searches over the stored messages. Each one is a flow that emits the list of
 * matching messages once (newest first, as the message store returns them).
 */
class SearchRepository @Inject constructor() {

    /** Messages whose text or caption contains the query. */
    fun SearchMessagesBlock(query: String): Flow<List<Message>> = flow {
        val messages = ArrayList<Message>()
        MessageDataBaseManager.getMessageSearchCursor(listOf(query)).use {
            MessageDataBaseManager.dbBackend.updateListWithRelevantInfo(it, messages)
        }
        emit(messages)
    }

    /** Shared photos, videos and GIFs that match the query. */
    fun SearchMediaBlock(query: String): Flow<List<Message>> = flow {
        emit(
            matching(
                MessageDataBaseManager.getImageFilesWhenSearch() +
                    MessageDataBaseManager.getVideoFilesWhenSearch() +
                    MessageDataBaseManager.getGifFilesWhenSearch(),
                query
            )
        )
    }

    /** Shared links that match the query. */
    fun SearchLinksBlock(query: String): Flow<List<Message>> = flow {
        emit(matching(MessageDataBaseManager.getLinkFilesWhenSearch(), query))
    }

    /** Shared files of one media filter (a SearchCategory ordinal) that match the query. */
    fun SearchByTypeBlock(type: Int, query: String): Flow<List<Message>> = flow {
        val files = when (type) {
            SearchCategory.PHOTO.ordinal -> MessageDataBaseManager.getImageFilesWhenSearch()
            SearchCategory.VIDEOS.ordinal -> MessageDataBaseManager.getVideoFilesWhenSearch()
            SearchCategory.GIFS.ordinal -> MessageDataBaseManager.getGifFilesWhenSearch()
            SearchCategory.AUDIO.ordinal -> MessageDataBaseManager.getAudioFilesWhenSearch()
            SearchCategory.DOCUMENTS.ordinal -> MessageDataBaseManager.getRelativeFilesWhenSearch()
            else -> emptyList()
        }
        emit(matching(files, query))
    }

    /** A blank query keeps every message; otherwise the body (text, caption or file name) must contain it. */
    private fun matching(messages: List<Message>, query: String): List<Message> =
        if (query.isBlank()) messages
        else messages.filter { it.body.orEmpty().contains(query, ignoreCase = true) }
}
