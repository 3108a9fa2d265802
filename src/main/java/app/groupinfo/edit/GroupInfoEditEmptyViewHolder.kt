/*
 * View holder whose bind does nothing, so the row shows its view unchanged.
 */
package app.groupinfo.edit

import android.view.View
import app.groupinfo.model.EditableTextItem
import com.app.velvilix.base.BindingViewHolder

class GroupInfoEditEmptyViewHolder(view: View): BindingViewHolder<EditableTextItem>(view) {
    override fun bindItem(item: EditableTextItem) {
    }
}
