/*
 * Sets up search on the admin screen's toolbar when the add-user item is clicked. It stores the
 * item's action view as the fragment's SearchView, sets its hint, wires the fragment's query
 * listener and cancel-on-focus behaviour, restyles the query field, and attaches the fragment's
 * cached expand listener.
 */
package app.groups.admin

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.app.velvilix.databinding.FragmentManageAdminBinding
import app.util4.bindCancelOnQueryFocus
import com.app.velvilix.R
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission

internal class SearchMenuItemListener(
    private val fragment: FragmentManageAdminPermission,
    private val toolbar: Toolbar
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add_user) {
            // The cast requires the item's action view to be an appcompat SearchView.
            fragment.searchView = item.actionView as androidx.appcompat.widget.SearchView
            fragment.searchView!!.queryHint = fragment.getString(R.string.search)
            val plate = fragment.searchView!!.findViewById<View>(androidx.appcompat.R.id.search_plate)
            // Clearing the plate's background leaves the underline_cursor drawable set on the text
            // field below as the field's visible background.
            plate?.background = null
            fragment.searchView?.setOnQueryTextListener(fragment.searchListener.value)
            fragment.searchView?.bindCancelOnQueryFocus((fragment.viewDataBinding as FragmentManageAdminBinding).header.toolbar)
            // The text styling is applied only when the toolbar has a context.
            toolbar.context?.let { ctx ->
                val tv = fragment.searchView?.findViewById<View>(R.id.search_src_text) as TextView
                tv.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                tv.setHintTextColor(ContextCompat.getColor(ctx, R.color.colorWhite50))
                tv.background = ContextCompat.getDrawable(ctx, R.drawable.underline_cursor)
            }
            // The whole setup runs again on each click of this item and re-registers every
            // listener.
            toolbar.menu.findItem(R.id.action_add_user)?.setOnActionExpandListener(fragment.cachedState.value)
        }
        // Every item, including ones this method ignores, is reported as handled.
        return true
    }
}
