/*
 * Shows a batch of search results: refreshResults gets a copy, and the original list, with the
 * messages title inserted at the front, goes to the text adapter.
 */
package com.app.velvilix.ui.search.frag.searchall

import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope

/**
 * Merges search results and shows them.
 */
internal class MergeResultsAndShow(
    private val fragment: SearchAllFragment,
    private val results: ArrayList<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The copy is taken before the title is added, so refreshResults sees results only.
        val list = ArrayList<Any>().apply { addAll(results) }
        fragment.refreshResults(list)
        results.add(0, fragment.resourceHelper.getString(R.string.messages))
        fragment.showResults()
        fragment.textAdapter.setItems(results)
    }
}
