/*
 * Each Bundle delivered to this observer starts an affiliation check for the conversation's bare
 * JID on the fragment's admin status view model. The bundle is handed to an AddMembersCallback
 * that is bound to the same fragment.
 */
package app.chat.admin

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment

class GroupInfoObserver(val fragment: GroupInfoFragment) : Observer<Bundle> {
    override fun onChanged(result: Bundle) {
        // If the fragment has no conversation or JID, checkAffiliation receives null.
        fragment.adminStatusViewModel.checkAffiliation(
            fragment.conversation?.jid?.asBareJid(), AddMembersCallback(
                fragment, result
            )
        )
        // Check if result exits in back stack entry
        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.get<Bundle>(
            "bundle_data"
        )?.let { selectedItemActionBundle ->
        }
    }
}
