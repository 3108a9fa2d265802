package broadcastinfo

import app.chat.admin.AdminStatusViewModel
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Observer for results delivered to the broadcast info screen.
 *
 * Checks the affiliation for the broadcast and reads the "bundle_data" entry of the
 * current back stack entry.
 */
class BroadcastResultObserver(
    private val fragment: BroadcastInfoFragment
) : Observer<Bundle> {

    override fun onChanged(result: Bundle) {
        val viewModel: AdminStatusViewModel<*> = fragment.viewModel
        // A null JID is passed on when the fragment has no conversation. The result bundle goes to
        // BroadcastAddContacts.
        viewModel.checkAffiliation(
            fragment.conversation?.jid?.asBareJid(),
            BroadcastAddContacts(fragment, result)
        )
        // Throws if the fragment is not inside a NavHostFragment.
        val navController = NavHostFragment.findNavController(fragment)
        navController.currentBackStackEntry?.let { backStackEntry ->
            val data = backStackEntry.savedStateHandle.get<Bundle>("bundle_data")
        }
    }
}
