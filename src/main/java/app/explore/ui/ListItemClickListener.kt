package app.explore.ui

import android.view.View
import app.explore2.ExploreSectionDataModel

/** Click on a list row: hands the row's item to the holder's forwarder; [kind] names the row kind. */
class ListItemClickListener(
    private val holder: ListItemViewHolder,
    private val item: ExploreSectionDataModel,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onSectionItemClicked.invoke(item)
    }
}
