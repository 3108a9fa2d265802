/*
 * Screen contract: shows alerts and renders a list of settings rows.
 */
package invitelink

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter
import java.util.ArrayList

interface InviteLinkView:AlertPresenter {
    fun showItems(items : ArrayList<SettingsItem>)
}
