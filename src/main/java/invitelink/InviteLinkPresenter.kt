/*
 * Builds the four invite-link actions as settings rows and hands them to the attached
 * InviteLinkView to display.
 */
package invitelink

import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel

class InviteLinkPresenter : BaseViewModel<InviteLinkView>() {

    /**
     * Must be assigned before getShareOptions runs, because its context supplies every row title.
     * Reading it while unset throws.
     */
    lateinit var settingsDataFactory: MessageItemBuilder

    /**
     * Shows the link options: copy, share, reset (offered only outside channels) and the QR code.
     * Does nothing when no navigator is attached.
     */
    fun getShareOptions(isChannel: Boolean) {
        val context = settingsDataFactory.context
        // This ordinal is passed as maxLines for every row.
        val type = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal
        // The reset row stays in the list for channels but is disabled and drawn faded. For
        // example, isChannel true gives enabled false and alpha 0.5f, and false gives enabled true
        // and alpha 1f.
        navigator?.showItems(
            arrayListOf(
                SettingsItem(title = context.getString(R.string.copy_link), iconResId = R.drawable.ic_copy_outlined,
                    nestedSettings = SettingsKey.COPY_LINK, maxLines = type, settingsItemType = "COPY_LINK"),
                SettingsItem(title = context.getString(R.string.share_link), iconResId = R.drawable.ic_share_outlined,
                    nestedSettings = SettingsKey.SHARE_LINK, maxLines = type, settingsItemType = "SHARE_LINK"),
                SettingsItem(title = context.getString(R.string.reset_link), iconResId = R.drawable.ic_refresh_filled,
                    nestedSettings = SettingsKey.RESET_LINK, maxLines = type, settingsItemType = "RESET_LINK",
                    enabled = !isChannel, alpha = if (!isChannel) 1f else 0.5f),
                SettingsItem(title = context.getString(R.string.qr_code_title), iconResId = R.drawable.ic_qr_code,
                    nestedSettings = SettingsKey.QR_CODE, maxLines = type, enabled = true, settingsItemType = "QR_CODE")
            )
        )
    }

}
