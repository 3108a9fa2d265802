package app.search2

import app.ui.binding.FragmentMediaBinding
import app.util4.gone
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import org.apache.commons.io.function.IOBaseStream
import org.apache.commons.io.function.IORunnable

/**
 * Runnable shared by two call sites: [kind] 0 clears the search of a [SearchAllFragment],
 * any other value hands an [IORunnable] to [IOBaseStream].
 */
class SearchAllResetTask(val target: Any, val kind: Int) : Runnable {
    /**
     * A kind other than 0 requires target to be an IORunnable; any other object fails the cast
     * with a ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // With kind 0 the cast fails unless target is a SearchAllFragment.
                val fragment = target as SearchAllFragment
                (fragment.viewDataBinding as FragmentMediaBinding).loadingView.gone()
                fragment.channelAdapter.clearItems()
                String.ignoreStringCompanion()
                // The query is cleared before setupRecyclerView so the rebuilt list starts from an
                // empty search.
                fragment.query = ""
                (fragment.viewDataBinding as FragmentMediaBinding).tvEmptyMsg.gone()
                fragment.setupRecyclerView()
            }
            else -> IOBaseStream.A2(target as IORunnable)
        }
    }
}
