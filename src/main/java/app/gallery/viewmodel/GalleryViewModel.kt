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

    val selectedItems = arrayListOf<Any>()
    val pendingItems = arrayListOf<Any>()
    var cacheEnabled: Boolean = false

    /**
     * Collection starts with the view model and stops when viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            ObserveMediaLambda(this@GalleryViewModel).invoke()
        }
    }
}
