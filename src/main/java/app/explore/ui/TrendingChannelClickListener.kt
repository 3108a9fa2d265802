package app.explore.ui

import android.view.View
import app.explore2.ExploreSectionDataModel

/** Click on a top-menu card: hands the card's item to the holder's forwarder. */
class TrendingChannelClickListener(
    private val holder: TrendingChannelViewHolder,
    private val item: ExploreSectionDataModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onSectionItemClicked.invoke(item)
    }
}
