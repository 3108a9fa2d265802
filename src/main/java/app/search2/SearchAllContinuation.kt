package app.search2

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

/**
 * Holds the suspended state of removeMessageFromAdapters between resumptions.
 */
internal class SearchAllContinuation(private val fragment: SearchAllFragment) {
    private var owner: SearchAllFragment? = null
    private var query: String? = null
    private var iterator: Iterator<*>? = null
    private var result: Any? = null
    private var label = 0

    // Stores the resumed result, flags the continuation as resumed and re-enters the suspend function.
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit keeps the low bits of label as the resume point.
        label = label or Int.MIN_VALUE
        return fragment.removeMessageFromAdapters(null)
    }
}
