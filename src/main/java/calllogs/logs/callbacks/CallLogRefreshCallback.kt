/*
 * Chooses its work by kind. Kind 0 handles a refresh event on a call-log fragment. Any other kind
 * adds the three element descriptors of a triple serializer to a class descriptor builder. The
 * file-level suppression lets it reach the serializer's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package calllogs.logs.callbacks

import com.app.velvilix.databinding.FragmentCallsOverviewBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer

class CallLogRefreshCallback(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A false refresh event is ignored.
                if (value as Boolean) with(target as BaseLogFragment<*>) {
                    // The paging counters are reset so that endless loading starts again from the
                    // first page of the replaced list.
                    scrollListener?.apply {
                        currentPage = 0
                        previousTotal = 0
                        loading = true
                    }
                    adapter?.setItems(viewModel.callMessages)
                    if (searchQuery.isNullOrEmpty()) {
                        (viewDataBinding as FragmentCallsOverviewBinding?)?.emptyState?.root?.hideView()
                        (viewDataBinding as FragmentCallsOverviewBinding?)?.recyclerView?.showView()
                        // Only an unfiltered list becomes the original items, so a search result
                        // never replaces the full list.
                        adapter?.apply { originalItems = ArrayList(dataItems) }
                    }
                    updateEmptyState(viewModel.callMessages.size)
                }
            }

            else -> with(value as ClassSerialDescriptorBuilder) {
                val serializer = target as TripleSerializer<*, *, *>
                element("first", serializer.aSerializer.descriptor)
                element("second", serializer.bSerializer.descriptor)
                element("third", serializer.cSerializer.descriptor)
            }
        }
    }
}
