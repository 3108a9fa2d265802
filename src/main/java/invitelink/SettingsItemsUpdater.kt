package invitelink

import app.settings.item.SettingsItem
import com.app.velvilix.R
import com.app.velvilix.ui.invitelink.InviteByLinkFragment

/**
 * Function object fed the caller's affiliation; it mutates the shared items list in place before
 * handing it to the fragment's adapter.
 */
class SettingsItemsUpdater(
    private val items: ArrayList<SettingsItem>,
    private val fragment: InviteByLinkFragment,
) : (String) -> Unit {

    override fun invoke(affiliation: String) {
        // Only the channel creator keeps the reset-link entry
        if (affiliation != "ch_creator") {
            // Matches by localized title, so only the last item titled reset_link is removed.
            items.lastOrNull {
                (it.title == fragment.resources.getString(
                    R.string.reset_link
                ))
            }?.let { items.remove(it) }
        }
        fragment.settingsItemAdapter.setItems(items)
    }
}
