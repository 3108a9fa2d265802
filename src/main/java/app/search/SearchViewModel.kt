package app.search

import app.chat.media.SearchCategory
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.MutableLiveData
import com.app.velvilix.base.BaseViewModel

class SearchViewModel : BaseViewModel<Any>() {

    /**
     * Holds a SearchCategory ordinal rather than the enum, starting at NONE.
     */
    val displayMode: MutableLiveData<Int> = MutableLiveData(SearchCategory.NONE.ordinal)

    val visible: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Null means no query has been entered yet.
     */
    val query: MutableLiveData<String?> = MutableLiveData(null)

    private val _resultFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Exposes the same mutable flow object, so callers can also write to it. It holds the remote id of a
     * message to take out of the search results (SearchMessagesCollector).
     */
    val resultFlowCopy: MutableStateFlow<String?> = _resultFlow
}
