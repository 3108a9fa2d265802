package app.invite

import android.view.View
import com.app.velvilix.ui.indepedent.invite.InviteScreenFragment

/**
 * The invite screen's close icon: leaves the screen for the main screen, as back does.
 */
class InviteCloseClickListener(private val fragment: InviteScreenFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openMainActivity()
    }
}
