package app.gallery.viewmodel

import androidx.lifecycle.viewModelScope
import app.gallery.state.MediaListState
import app.gallery2.MediaFetchRequest
import app.search3.MessageListLoader
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.util4.lastPathSegment
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.EditedAttachment
import media.Directory

class GalleryViewModel(
    val repository: MessageListLoader
) : BaseViewModel<AlertPresenter>() {

    /**
     * Starts Idle; loaders move it through Loading to Loaded or Error.
     */
    val state = MutableStateFlow<MediaListState>(MediaListState.Idle)

    /**
     * Unlimited capacity means senders never suspend; requests queue until the collector takes
     * them.
     */
    val events = Channel<MediaFetchRequest>(Channel.UNLIMITED)

    val selectedItems = arrayListOf<Attachment>()
    val pendingItems = arrayListOf<EditedAttachment>()

    /** Edits and quality choices kept from the media editor; the detail screen clears them when the editor returns nothing. */
    val editedItems = arrayListOf<EditedAttachment>()
    val compressedItems = arrayListOf<Attachment>()
    var cacheEnabled: Boolean = false

    /** Whether the gallery was opened from a bot conversation; the media screen reads it too. */
    var isBot: Boolean = false

    /** The gallery's folders; null until [getDirectories] has published them. */
    val directoryList = MutableStateFlow<ArrayList<Directory>?>(null)

    /** Media of the folder open in the media screen. */
    val mediaList = arrayListOf<Any>()

    /** Drops the folders published before, so a reopened picker does not show them first. */
    fun clearCache() {
        directoryList.value = null
    }

    /**
     * Publishes one [Directory] per media list the gallery cache holds (the list's key is its path,
     * as [MessageListLoader.loadMessages] reads it back); none while the cache is not loaded.
     */
    fun getDirectories() {
        val cache = repository.store.source.cache
        directoryList.value = ArrayList(cache?.entriesByKey?.map { (key, items) ->
            Directory().apply {
                path = key
                fileName = key.lastPathSegment()
                mediaCount = items.size
                thumbnail = items.firstOrNull()?.path
            }
        } ?: emptyList())
    }

    /**
     * Collection starts with the view model and stops when viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            ObserveMediaLambda(this@GalleryViewModel).invoke()
        }
    }
}
