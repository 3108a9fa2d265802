/*
 * Dispatches a value by kind. Kind 0 treats it as a Boolean loading flag for the search-all
 * fragment. Any other kind forwards it as an ImageResponse to a callback.
 */
package app.search2

import app.avatar.model.ImageResponse
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class ProgressVisibilityObserver(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val isLoading = p1 as Boolean
                (target as SearchAllFragment).let {
                    // A true flag shows the global search recycler and false hides it.
                    if (isLoading) it.viewDataBinding.globalSearchRecycler.showView() else it.viewDataBinding.globalSearchRecycler.hideView()
                }
                Unit
            }
            else -> {
                // Here the target must be the callback function, and the result of
                // forwardImageResponse is returned unchanged.
                ReportContactDialogFragment.forwardImageResponse(target as Function1<ImageResponse, Unit>, p1 as ImageResponse)
            }
        }
    }
}
