package app.settings.item

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.SelectionItemBinding
import ui.selection.SelectionState
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.base.BindingViewHolder

class SettingsItemViewHolder(view: View) : BindingViewHolder<SelectionState?>(view) {
    lateinit var binding: SelectionItemBinding
    override fun bindItem(item: SelectionState?) {
        // The item must be a SelectionState; any other type, or null, throws ClassCastException
        // here.
        val selectionState = item as SelectionState
        // The selected flag is read as dark mode, which decides whether the solid-color overlay is
        // shown.
        val isDarkMode = selectionState.selected
        binding.apply {
            if (!isDarkMode) imageviewSolidColor.hideView() else imageviewSolidColor.showView()
            // position is passed to ContextCompat.getColor, so it must hold a color resource id,
            // not a list index.
            itemBackground.setBackgroundColor(ContextCompat.getColor(root.context, selectionState.position))
        }
    }
}
