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

    /**
     * The voice notes and audio files that match the query: SearchPageLoader runs it for the audio filter and, with
     * no filter, for the audio section (the messages' text is searched by MessageSearchTask).
     */
    fun SearchMessagesBlock(query: String): Flow<List<Message>> = SearchByTypeBlock(SearchCategory.AUDIO.ordinal, query)

    /** The documents that match the query: SearchPageLoader runs it for the documents filter and with no filter. */
    fun SearchMediaBlock(query: String): Flow<List<Message>> = SearchByTypeBlock(SearchCategory.DOCUMENTS.ordinal, query)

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
