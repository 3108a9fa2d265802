/*
 * Lets the menu item's action view expand and collapse freely by returning true from both
 * callbacks.
 */
package app.groups.participants

import android.view.MenuItem

class SearchExpandListener : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(p0: MenuItem): Boolean {
      return true
    }

    override fun onMenuItemActionCollapse(p0: MenuItem): Boolean {
      return true
    }

}
