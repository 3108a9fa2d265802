/*
 * Copies each edit of the bound field into its EditableTextItem, then notifies the owning fragment
 * through the view holder. TextWatcher calls onTextChanged before afterTextChanged, so item.text
 * is already current when the fragment is told.
 */
package app.groupinfo.edit

import android.text.Editable
import android.text.TextWatcher
import app.groupinfo.model.EditableTextItem

class EditTextWatcher(
    private val viewHolder: GroupInfoEditViewHolder,
    private val item: EditableTextItem
): TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Stores the whole text, not just the changed range.
        item.text = s.toString()
    }

    override fun afterTextChanged(s: Editable) {
        viewHolder.onTextChangeListener.onTextChanged()
    }
}
