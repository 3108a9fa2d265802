package app.explore.ui

import android.view.View
import app.explore2.ExploreSectionDataModel

/** Click on a grid tile: hands the tile's item to the holder's dispatcher. */
class TileClickListener(
    private val holder: TileViewHolder,
    private val item: ExploreSectionDataModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onItemClicked.invoke(item)
    }
}
