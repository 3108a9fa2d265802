/*
 * Supplies the settings fragment's toolbar menu. It inflates the settings menu, reveals the
 * API-reload item when the fragment's preference manager allows it, and handles the devices and
 * reload items.
 */
package app.settings.usersettings

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.settings2.SettingsViewModel
import com.app.velvilix.R
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment

class SettingsMenuProvider(private val fragment: UserSettingsFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.settings, menu)
        // This only ever makes the item visible; when the flag is off, the item keeps whatever
        // visibility the menu resource gives it.
        if(fragment.preferenceManager.isApiReloadEnabled()){
            menu.findItem(R.id.settings_api_reload).isVisible = true
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false for other ids leaves them to other handlers. The devices branch opens
        // the same screen as SettingsOpenActivityListener.
        return when (menuItem.itemId) {
            R.id.devices -> {
                val intent = Intent(fragment.requireContext(), IndependentActivity::class.java)
                intent.putExtra("default_nav_host_key", R.id.devicesListFragment)
                fragment.startActivity(intent)
                true
            }

            // With no navigator nothing reloads, yet the item is still reported as handled.
            R.id.settings_api_reload -> {
                fragment.settingsViewModel.navigator?.reload()
                true
            }

            else -> false
        }
    }

}
