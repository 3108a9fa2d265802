package app.search

import app.category.SearchCategory
import app.flow.MutableStateFlow
import app.flow.StateFlowFactory
import androidx.lifecycle.J_2
import com.app.velvilix.base.BaseViewModel

class SearchViewModel : BaseViewModel<Any>() {

    /**
     * Holds a SearchCategory ordinal rather than the enum, starting at NONE.
     */
    val displayMode: J_2<Int> = J_2(SearchCategory.NONE.ordinal)

    val visible: J_2<Boolean> = J_2(true)

    /**
     * Null means no query has been entered yet.
     */
    val query: J_2<String?> = J_2(null)

    private val _resultFlow: MutableStateFlow<SearchCategory?> = StateFlowFactory.create(null)
    /**
     * Exposes the same mutable flow object, so callers can also write to it.
     */
    val resultFlowCopy: MutableStateFlow<SearchCategory?> = _resultFlow
}
