/*
 * Runs the explore screen's first load as a suspend extension on SouqDetailsFragment. Inside
 * withStarted it hides one view, inflates the shimmer placeholder stub and stores it in
 * shimmerLayout. It then starts the request that matches requestType: the category list, a plain
 * search, a search with featured items, or channel details for categoryId. Nothing happens when
 * the binding or requestType is null.
 */
package app.explore

import androidx.lifecycle.withStarted
import app.ui.binding.ExploreFragmentBinding
import app.util4.hideView
import com.app.velvilix.ui.settings.fragment.explore.details.SouqDetailsFragment
import com.app.velvilix.ui.settings.fragment.explore.viewHolders.ExploreApiRequestType
import com.facebook.shimmer.ShimmerFrameLayout

suspend fun SouqDetailsFragment.loadData() {
    // Runs the initial load once the fragment is at least started
    lifecycle.withStarted {
        val binding = viewDataBinding as ExploreFragmentBinding?
        if (binding != null) {
            binding.d.a.hideView()
            val stub = (viewDataBinding as ExploreFragmentBinding?)?.i
            // The stub can only be inflated while it is still attached to a parent
            val layout = (if (stub?.parent != null) stub.inflate() else null) as ShimmerFrameLayout?
            shimmerLayout = layout
            // If the stub was already inflated, layout is null, so shimmerLayout is set to null
            // and b() is skipped.
            layout?.b()
            when (requestType) {
                ExploreApiRequestType.LIST_ALL_CATEGORIES -> {
                    this.loadCategory()
                }
                ExploreApiRequestType.SEARCH_API -> {
                    this.submitSearchQuery()
                }
                ExploreApiRequestType.SEARCH_API_WITH_FEATURED -> {
                    this.submitSearchQuery(
                        shouldIncludeFeatured = true,
                        loadFeatured = true
                    )
                }
                ExploreApiRequestType.CATEGORY_BY_ID -> {
                    // CATEGORY_BY_ID does nothing when categoryId is null.
                    categoryId?.let {
                        exploreViewModel.fetchChannelDetails(it)
                    }
                }
                null -> {
                }
            }
        }
    }
}
