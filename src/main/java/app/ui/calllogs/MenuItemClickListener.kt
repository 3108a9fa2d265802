/*
 * Routes toolbar menu taps. One item opens a delete-all confirm dialog wired to
 * ClearLogsDialogCallback. Two others navigate to the contact picker or the conference setup
 * destination, each with an argument bundle.
 */
package app.ui.calllogs

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import app.call.bridge.DialogManager

class MenuItemClickListener(
    private val fragment: CallLogsFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.deleteall -> {
                // Only the positive (Delete) button starts clearing; "no" and dismissal do
                // nothing.
                DialogManager().show(
                    fragment.requireContext(),
                    fragment.getString(R.string.delete_all_calllog_title),
                    fragment.getString(R.string.delete_all_calllog_message),
                    fragment.getString(R.string.btn_delete),
                    fragment.getString(R.string.no),
                    ClearLogsDialogCallback(fragment)
                )
            }

            R.id.gotocomera -> {
                val args = Bundle()
                // The destination id is also passed under default_nav_host_key, as in the
                // conference branch below.
                args.putInt("default_nav_host_key", R.id.contactfragment)
                // Opens the contact picker in Velvilix-contact mode, headed "select contact".
                args.putBoolean("velvilix_contact_boolean_key", true)
                args.putString("heading", fragment.getString(R.string.select_contact))
                fragment.findNavController().navigate(R.id.contactfragment, args, null, null)
            }

            R.id.gotocinfo -> {
                val arg = Bundle()
                arg.putInt("default_nav_host_key", R.id.initconferencefragment)
                // No navigation options or extras are passed; only the argument bundle goes along.
                fragment.findNavController().navigate(R.id.initconferencefragment, arg, null, null)
            }
        }

        // Returns true for every id, including unmatched ones, so the tap always counts as
        // handled.
        return true
    }
}
