package app.explore.ui

import android.view.View
import app.explore2.ExploreSectionDataModel

/** Click on a tile card: hands the card's item to the holder's listener. */
class CardClickListener(
    private val holder: ChannelCardViewHolder,
    private val item: ExploreSectionDataModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.invoke(item)
    }
}
