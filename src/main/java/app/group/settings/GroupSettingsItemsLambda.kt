/*
 * Builds the ordered list of group-permission rows for the current conversation and hands it to
 * the presenter's navigator. Three conversation attributes become flags that set the rows'
 * expanded state, and a secure-settings flag decides whether the send-messages row appears. All
 * text comes from the context of the presenter's settingsDataFactory. Nothing is built when the
 * presenter has no navigator.
 */
package app.group.settings

import app.call.SecureSettings
import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R

class GroupSettingsItemsLambda(private val presenter: GroupSettingsPresenter) {

    /**
     * Reads VelvilixApp.instance and its currentConversation at call time, so later attribute
     * changes show up only on the next call.
     */
    suspend fun invoke() {
        // Without an attached navigator the whole body is skipped and no list is produced.
        presenter.navigator?.let { navigator ->
            val dataFactory = presenter.settingsDataFactory
            val app = VelvilixApp.instance
            val conversation = app.currentConversation
            // A fresh SecureSettings is created on each run and is used only for the flag check
            // below.
            val secureSettings = SecureSettings(app)

            // A missing conversation or attribute gives false, and only the exact string "1"
            // counts here, unlike the two flags below.
            val adminOnly = conversation?.getAttribute("admin_only") == "1"

            // Accepts "1" or "true"; for example "true" gives true, while "yes" or a missing
            // attribute gives false.
            val allCanConfigure =
                (conversation?.getAttribute("all_can_configure") == "1") || (conversation?.getAttribute(
                    "all_can_configure") == "true")
            val allCanInvite =
                conversation?.getAttribute("all_can_invite") == "1" ||
                    (conversation?.getAttribute("all_can_invite") == "true")

            String.ignoreStringCompanion()

            // The order of additions is the display order: header, the optional send-messages row
            // and divider, modify-info row and divider, add-members row, then the ignored-members
            // header, gradient separator and manage-admin row.
            val items = ArrayList<SettingsItem>()
            // maxLines receives a SettingsItemType ordinal in this and every SettingsItem built
            // below; this header uses TYPE_TEXT with no title or icon.
            items.add(SettingsItem(
                title = "",
                summary = dataFactory.context.getString(R.string.group_settings_item_header_1_title),
                iconResId = 0,
                enabled = false,
                maxLines = SettingsItemType.TYPE_TEXT.ordinal,
                checked = false))

            // The send-messages row and its divider appear only when this flag is set. Its
            // expanded state is the inverse of adminOnly, so admin_only "1" gives expanded false.
            if (secureSettings.isFlagSet("admin_only_active_status")) {

                val sendTitle = dataFactory.context.getString(R.string.sending_active_window_admin_only)
                items.add(SettingsItem(
                    title = sendTitle,
                    summary = dataFactory.context.getString(R.string.enabled),
                    iconResId = R.drawable.phoneme_settings_enabled_icon,
                    enabled = true,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    checked = false,
                    expanded = !adminOnly,
                    settingsItemType = "SEND_MESSAGES",
                    nestedSettings = SettingsKey.SEND_MESSAGES
                ))
                items.add(MessageItemBuilder.createDividerItem())
            }

            val modifyTitle = dataFactory.context.getString(R.string.modify_group_info_title)
            // expanded follows allCanConfigure, so "1" or "true" in all_can_configure expands this
            // row.
            items.add(SettingsItem(
                title = modifyTitle,
                summary = dataFactory.context.getString(R.string.modify_group_info_description),
                iconResId = R.drawable.group_modify_info_icon,
                enabled = true,
                maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                checked = false,
                expanded = allCanConfigure,
                settingsItemType = "MODIFY_GROUP_INFO",
                nestedSettings = SettingsKey.MODIFY_GROUP_INFO
            ))
            items.add(MessageItemBuilder.createDividerItem())

            val addTitle = dataFactory.context.getString(R.string.enable_contacts_to_add)
            // No divider follows this row, because the ignored-members header and separator come
            // next.
            items.add(SettingsItem(
                title = addTitle,
                summary = dataFactory.context.getString(R.string.phoneme_new_theme_group_add_members_description_2),
                iconResId = R.drawable.group_add_members_icon,
                enabled = true,
                maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                checked = false,
                expanded = allCanInvite,
                settingsItemType = "ADD_MEMBERS",
                nestedSettings = SettingsKey.ADD_MEMBERS
            ))

            // The title is read here, but it is used by the manage-admin row after the header and
            // separator.
            val roleTitle = dataFactory.context.getString(R.string.role_default_title)
            items.add(SettingsItem(
                title = "",
                summary = dataFactory.context.getString(R.string.ignored_members),
                iconResId = 0,
                enabled = false,
                maxLines = SettingsItemType.TYPE_TEXT.ordinal,
                checked = false
            ))
            items.add(SettingsItem(
                title = "",
                summary = "",
                iconResId = 0,
                enabled = false,
                maxLines = SettingsItemType.TYPE_INSIDE_GRADIENT_SEPARATOR_STYLE.ordinal,
                checked = false
            ))
            // Unlike the other option rows, this one is disabled and pre-checked, and its expanded
            // state reuses allCanInvite instead of a flag of its own.
            items.add(SettingsItem(
                title = roleTitle,
                summary = dataFactory.context.getString(R.string.manage_admins_and_members_description_2),
                iconResId = R.drawable.phoneme_group_manage_admin_member_icon,
                enabled = false,
                maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                checked = true,
                expanded = allCanInvite,
                settingsItemType = "MANAGE_ADMIN",
                nestedSettings = SettingsKey.MANAGE_ADMIN
            ))

            // The list is handed over in a single call after every row has been added.
            navigator.showSettingsItems(items)
        }
    }
}
