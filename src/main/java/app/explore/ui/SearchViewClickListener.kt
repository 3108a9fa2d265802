package app.explore.ui

import android.view.View

/** Click on the explore search bar: runs the holder's search callback; [kind] names the bar kind. */
class SearchViewClickListener(
    private val holder: SearchBarViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onSearchClicked()
    }
}
