package groupadmin

import androidx.lifecycle.Observer
import com.app.velvilix.ui.groups.fragments.ManageGroupPermissionFragment

/**
 * Observes the user's admin status on the group permission screen: each change rebuilds the
 * settings list.
 */
class SettingsItemsFunction(private val fragment: ManageGroupPermissionFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.groupViewModel.showSettigsItems()
    }
}
