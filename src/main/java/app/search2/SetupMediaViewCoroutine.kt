package app.search2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.links.LinkItemType
import app.chat.media.SearchCategory
import app.ui.binding.FragmentMediaBinding
import com.app.velvilix.R
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import kotlinx.coroutines.withContext

internal class SetupMediaViewCoroutine(private val fragment: SearchAllFragment, private val items: List<Any>) {
    suspend fun invoke() = withContext(fragment.mainDispatcher) {
        val itemsWithSeparators = mutableListOf<Any>()
        val recyclerView = (fragment.viewDataBinding as FragmentMediaBinding).recyclerView
        // The decoration is removed first so the grid branch never adds it twice and the list
        // branch never keeps it.
        recyclerView.removeItemDecoration(fragment.spaceItemDecoration)
        // An empty query shows a three-column grid with date headers; any other query shows a
        // plain list.
        if (fragment.queryText.length == 0) {
            fragment.mediaAdapter.viewType = LinkItemType.MEDIA_VIEW_GRID
            (fragment.viewDataBinding as FragmentMediaBinding).recyclerView.apply mediaList@{
                layoutManager = fragment.activity.let {
                    GridLayoutManager(3).apply {
                        this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // Header rows take the full width of the grid.
                            override fun getSpanSize(position: Int): Int {
                                val viewType = this@mediaList.adapter?.getItemViewType(position)
                                // A header spans all 3 columns; every other row, including an
                                // unknown view type, takes one cell.
                                return if (viewType == null || viewType != LinkItemType.VIEW_HEADER.ordinal) 1 else 3
                            }
                        }
                    }
                }
                addItemDecoration(fragment.spaceItemDecoration)
            }
        } else {
            fragment.mediaAdapter.viewType = LinkItemType.MEDIA_VIEW_LIST
            (fragment.viewDataBinding as FragmentMediaBinding).recyclerView.apply {
                layoutManager = fragment.activity.let { LinearLayoutManager() }
                setHasFixedSize(true)
            }
        }
        (fragment.viewDataBinding as FragmentMediaBinding).recyclerView.adapter = fragment.mediaAdapter
        val searchCategory = fragment.searchFilter
        // For any filter other than GIFs, videos or photos, the adapter gets an empty list.
        when (searchCategory) {
            SearchCategory.GIFS.ordinal -> {
                val gifs = fragment.addDateSeparators(
                    fragment.resourceHelper.getString(R.string.gifs),
                    items
                )
                itemsWithSeparators.addAll(gifs)
            }

            SearchCategory.VIDEOS.ordinal -> {
                val videos = fragment.addDateSeparators(
                    fragment.resourceHelper.getString(R.string.velvilix_videos),
                    items
                )
                itemsWithSeparators.addAll(videos)
            }

            SearchCategory.PHOTO.ordinal -> {
                val photos = fragment.addDateSeparators(
                    fragment.resourceHelper.getString(R.string.photos),
                    items
                )
                itemsWithSeparators.addAll(photos)
            }
        }
        fragment.mediaAdapter.setItems(itemsWithSeparators)
    }

}
