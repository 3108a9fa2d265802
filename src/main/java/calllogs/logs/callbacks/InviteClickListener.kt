/*
 * On click, starts the invite-friends share through the fragment's share utility. Nothing happens
 * when that utility is null.
 */
package calllogs.logs.callbacks

import android.view.View
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment

class InviteClickListener(
    private val fragment: BaseLogFragment<*>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.shareUtil?.inviteFriendsWithOutShowingVelvilixAppInShareDialog(fragment.requireContext())
    }
}
