/*
 * Builds the top-level Explore list, where each ExploreSectionModel is one section.
 * getItemViewType turns a section's type string into an ExploreViewType ordinal, and
 * createBaseViewHolder turns that ordinal back into a view holder with its own inflated layout and
 * the click callbacks it needs. The constructor's callbacks are shared by every holder created
 * here, and the adapter keeps no other state of its own.
 */
package app.adapters

import explore.ExploreTileGridViewHolder
import app.explore.ui.CarouselViewHolder
import app.explore.ui.BannerViewHolder
import app.explore.ui.EmptyViewHolder
import app.explore.ui.NestedSectionViewHolder
import app.explore.ui.SearchBarViewHolder
import explore.TopMenuSectionViewHolder
import app.explore.ui.ExploreViewType
import app.explore2.ExploreSectionChannelModel
import app.explore2.ExploreSectionDataModel
import app.explore2.ExploreSectionDataRedirectionModel
import app.explore2.ExploreSectionModel
import com.app.velvilix.databinding.ItemEmptyViewBinding
import com.app.velvilix.databinding.ItemExploreForYouSectionBinding
import com.app.velvilix.databinding.ItemExploreHeaderSearchBinding
import com.app.velvilix.databinding.ItemExploreTrendingChannelSectionBinding
import com.app.velvilix.databinding.ItemScrollviewBinding
import com.app.velvilix.databinding.ItemViewpagerBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder

/**
 * onTopMenuClick goes to the top-menu, banner, carousel and tile-grid holders. onCarouselItemClick
 * goes only to the carousel and tile-grid holders.
 */
class ExploreAdapter(
    private val onTrendingChannelClick: (ExploreSectionChannelModel) -> Unit,
    private val onTopMenuClick: (ExploreSectionDataModel) -> Unit,
    private val onCarouselItemClick: (ExploreSectionDataRedirectionModel, String) -> Unit,
    private val onSearchClick: () -> Unit
) : BaseRecyclerAdapter<ExploreSectionModel>() {

    override fun createBaseViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ExploreSectionModel> {
        // Every binding is wrapped in lazy, so only the one whose value the chosen branch reads is
        // inflated; the other inflations never run for this call.
        val searchBarBinding = lazy {
            ItemExploreHeaderSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }

        val topMenuBinding = lazy {
            ItemExploreForYouSectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }

        val channelBinding = lazy {
            ItemExploreTrendingChannelSectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }

        val bannerBinding = lazy {
            ItemViewpagerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }

        val carouselBinding = lazy {
            ItemScrollviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }

        val emptyViewBinding = lazy {
            ItemEmptyViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        }

        // viewType has to be an ordinal produced by getItemViewType. Any ordinal not listed here
        // gets an EmptyViewHolder built from the empty layout's root.
        return when (viewType) {
            ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.ordinal -> SearchBarViewHolder(
                searchBarBinding.value, onSearchClick
            )

            ExploreViewType.EXPLORE_TOP_MENU_SECTION_VIEW_TYPE.ordinal -> TopMenuSectionViewHolder(
                topMenuBinding.value, onTopMenuClick
            )

            ExploreViewType.EXPLORE_BANNER_SECTION_VIEW_TYPE.ordinal -> CarouselViewHolder(
                bannerBinding.value, onTopMenuClick
            )

            ExploreViewType.EXPLORE_CAROUSEL_VIEW_TYPE.ordinal -> BannerViewHolder(
                carouselBinding.value, onTopMenuClick, onCarouselItemClick
            )

            ExploreViewType.EXPLORE_TRENDING_CHANNEL_SECTION_VIEW_TYPE.ordinal -> NestedSectionViewHolder(
                channelBinding.value, onTrendingChannelClick
            )
            ExploreViewType.EXPLORE_TILE_GRID_VIEW_TYPE.ordinal -> ExploreTileGridViewHolder(
                channelBinding.value, onTopMenuClick, onCarouselItemClick
            )

            else -> EmptyViewHolder(emptyViewBinding.value.root)
        }
    }

    /**
     * Matches the section's type by string equality. For example, a type equal to
     * EXPLORE_SEARCH_VIEW_TYPE.typeTitle returns that entry's ordinal, which createBaseViewHolder
     * then turns into a SearchBarViewHolder. A type that matches no typeTitle falls to the
     * empty-view ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        // The items are indexed directly, so position has to be a valid index into the current
        // items.
        val topMenuItem = getItems()[position]
        val type = topMenuItem.type
        // Both methods use the same enum's ordinals, so reordering ExploreViewType changes the
        // numbers but keeps the two sides paired.
        val res = when (type) {
            ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.typeTitle -> ExploreViewType.EXPLORE_SEARCH_VIEW_TYPE.ordinal
            ExploreViewType.EXPLORE_TOP_MENU_SECTION_VIEW_TYPE.typeTitle -> ExploreViewType.EXPLORE_TOP_MENU_SECTION_VIEW_TYPE.ordinal
            ExploreViewType.EXPLORE_CAROUSEL_VIEW_TYPE.typeTitle -> ExploreViewType.EXPLORE_CAROUSEL_VIEW_TYPE.ordinal
            ExploreViewType.EXPLORE_BANNER_SECTION_VIEW_TYPE.typeTitle -> ExploreViewType.EXPLORE_BANNER_SECTION_VIEW_TYPE.ordinal
            ExploreViewType.EXPLORE_TILE_GRID_VIEW_TYPE.typeTitle -> ExploreViewType.EXPLORE_TILE_GRID_VIEW_TYPE.ordinal
            ExploreViewType.EXPLORE_TRENDING_CHANNEL_SECTION_VIEW_TYPE.typeTitle -> ExploreViewType.EXPLORE_TRENDING_CHANNEL_SECTION_VIEW_TYPE.ordinal
            ExploreViewType.EXPLORE_LIST_VIEW_TYPE.typeTitle -> ExploreViewType.EXPLORE_LIST_VIEW_TYPE.ordinal
            else -> ExploreViewType.EXPLORE_EMPTY_VIEW_TYPE.ordinal

        }
        return res

    }
}
