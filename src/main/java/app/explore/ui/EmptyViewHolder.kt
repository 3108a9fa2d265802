/*
 * Holder whose bind does nothing, so the row shows its root view unchanged.
 */
package app.explore.ui

import android.view.View
import app.explore2.ExploreSectionModel
import com.app.velvilix.base.BindingViewHolder

class EmptyViewHolder(rootView: View) : BindingViewHolder<ExploreSectionModel>(rootView) {

    override fun bindItem(item: ExploreSectionModel) {}
}
