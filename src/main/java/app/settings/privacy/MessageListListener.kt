/*
 * Defines a callback that receives settings rows as a list and can also present alerts.
 */
package app.settings.privacy

import app.settings.item.SettingsItem
import com.app.velvilix.base.AlertPresenter
import java.util.ArrayList

interface MessageListListener : AlertPresenter {
  fun submitList(items: ArrayList<SettingsItem>)
}
