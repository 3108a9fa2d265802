/*
 * Binds an EditableTextItem into an editable input field and keeps the item updated through
 * EditTextWatcher as the user types. When limitLength is set, the field caps input at the
 * group_name_character_limit resource value.
 */
package app.groupinfo.edit

import android.text.InputFilter
import app.groupinfo.model.EditableTextItem
import app.ui.binding.InputFieldBinding
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment

class GroupInfoEditViewHolder(
    private val binding: InputFieldBinding,
    val onTextChangeListener: GroupInfoEditFragment,
    private val limitLength: Boolean
): BindingViewHolder<EditableTextItem>(binding.root) {
    override fun bindItem(item: EditableTextItem) {

        with(binding.edit) {
            if(limitLength) {
                // setFilters replaces any earlier filters, and because it runs before setText, the
                // cap also applies to the text set below.
                setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(this.context.resources.getInteger(R.integer.group_name_character_limit))))
            }
            setText(item.text)
            // Added after setText, so the text set during binding does not pass through this
            // watcher.
            addTextChangedListener(EditTextWatcher(this@GroupInfoEditViewHolder, item))
        }
    }
}
