/*
 * Click handler that opens IndependentActivity on the devices list, using the same intent as the
 * settings menu's devices item; the clicked view itself is not used.
 */
package app.settings.usersettings

import android.content.Intent
import android.view.View
import com.app.velvilix.R
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment

class SettingsOpenActivityListener(private val fragment: UserSettingsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(fragment.requireContext(), IndependentActivity::class.java)
        intent.putExtra("default_nav_host_key", R.id.devicesListFragment)
        fragment.startActivity(intent)
    }
}
