/*
 * Configures the search results list for media and fills it, all on the fragment's main
 * dispatcher. The layout depends on the keyword: an empty keyword gives a three-column grid, and
 * any other keyword gives a vertical list. It then attaches mediaAdapter, groups the items under a
 * titled result list for the selected category, and sets the result as the adapter's items.
 */
package app.search2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.links.LinkItemType
import app.chat.media.SearchCategory
import com.app.velvilix.R
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import kotlinx.coroutines.withContext

internal class SetupMediaViewCoroutine(private val fragment: SearchAllFragment, private val items: List<Any>) {
    suspend fun invoke() = withContext(fragment.mainDispatcher) {
        val itemsWithSeparators = arrayListOf<Any>()
        val recyclerView = fragment.viewDataBinding.recyclerviewSearchAll
        // Removing the decoration first stops a repeated call from stacking the same spacing
        // twice, because the grid branch adds it back.
        recyclerView.removeItemDecoration(fragment.spaceItemDecoration)
        if (fragment.keyword.length == 0) {
            fragment.mediaAdapter.viewType = LinkItemType.MEDIA_VIEW_GRID
            fragment.viewDataBinding.recyclerviewSearchAll.apply mediaList@{
                layoutManager = fragment.activity.let {
                    GridLayoutManager(it, 3).apply {
                        this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // Header rows take the full width of the grid.
                            override fun getSpanSize(position: Int): Int {
                                val viewType = this@mediaList.adapter?.getItemViewType(position)
                                // With a GridLayoutManager of 3 spans, a header returns 3 and
                                // fills its own row, while any other type returns 1, so three
                                // items share a row. A missing adapter also gives 1.
                                return if (viewType == null || viewType != LinkItemType.VIEW_HEADER.ordinal) 1 else 3
                            }
                        }
                    }
                }
                addItemDecoration(fragment.spaceItemDecoration)
            }
        } else {
            fragment.mediaAdapter.viewType = LinkItemType.MEDIA_VIEW_LIST
            fragment.viewDataBinding.recyclerviewSearchAll.apply {
                layoutManager = fragment.activity.let { LinearLayoutManager(it) }
                setHasFixedSize(true)
            }
        }
        fragment.viewDataBinding.recyclerviewSearchAll.adapter = fragment.mediaAdapter
        val searchCategory = fragment.filterTYpe
        // filterTYpe is compared with category ordinals. A value other than GIFS, VIDEOS or PHOTO
        // leaves itemsWithSeparators empty, so the adapter is cleared at the end.
        when (searchCategory) {
            SearchCategory.GIFS.ordinal -> {
                // The items are copied into a new list and passed with the category title, and
                // filterNotNull drops any null entries in the returned list.
                val gifs = fragment.prepareResultList(
                    fragment.resourceHelper.getString(R.string.gifs),
                    ArrayList<Any?>(items)
                ).filterNotNull()
                itemsWithSeparators.addAll(gifs)
            }

            SearchCategory.VIDEOS.ordinal -> {
                val videos = fragment.prepareResultList(
                    fragment.resourceHelper.getString(R.string.velvilix_videos),
                    ArrayList<Any?>(items)
                ).filterNotNull()
                itemsWithSeparators.addAll(videos)
            }

            SearchCategory.PHOTO.ordinal -> {
                val photos = fragment.prepareResultList(
                    fragment.resourceHelper.getString(R.string.photos),
                    ArrayList<Any?>(items)
                ).filterNotNull()
                itemsWithSeparators.addAll(photos)
            }
        }
        fragment.mediaAdapter.setItems(itemsWithSeparators)
    }

}
