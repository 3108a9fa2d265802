/*
 * Builds the account settings list on the presenter's IO dispatcher and hands it to the
 * presenter's view once it is built. The invoke operator suspends its caller until the async build
 * finishes. After that, the view update runs in the caller's own coroutine context, not on the IO
 * dispatcher. Context and user preferences come from the presenter's settingsDataFactory, which is
 * lateinit and must be assigned before invoking. The entries are fixed rows separated by dividers,
 * plus one optional contact-sync row controlled by preference flags.
 */
package app.settings.account

import app.call.bridge.ChatUtils2.formatPhoneNumber
import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Holds no state of its own, so each call rebuilds every row from the current preferences. Calling
 * it again after a flag changes therefore refreshes the whole list.
 */
class LoadSettingsItemsCoroutine(
    private val presenter: AccountSettingsPresenter
)
{
    /**
     * Loads and displays settings items asynchronously.
     *
     * @param coroutineScope Scope for executing the coroutine
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Run item list creation off main thread
        val settingsItems = coroutineScope.async(presenter.ioDispatcher)
        {
            // Read inside the async block, so an unassigned settingsDataFactory throws there.
            // await then rethrows it, and the view is never updated.
            val settingsDataFactory = presenter.settingsDataFactory
            val context = settingsDataFactory.context
            val uData = settingsDataFactory.userPreferences

            // Build settings items list
            buildList {
                // Profile section
                add(SettingsItem(
                    title = context.getString(R.string.title_profile),
                    summary = context.getString(R.string.title_profile_info),
                    nestedSettings = SettingsKey.PROFILE_SETTINGS,
                    iconResId = R.drawable.ic_profile_group,
                    checked = false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    enabled = true,
                    settingsItemType = "PROFILE_SETTINGS"
                ))

                // A divider precedes every row after the first and none follows the last. Without
                // the contact-sync row that gives 5 rows and 4 dividers, 9 entries in all; with it
                // there are 11.
                add(MessageItemBuilder.createDividerItem())

                // Account number
                add(SettingsItem(
                    title = context.getString(R.string.title_account_number),
                    summary = formatPhoneNumber(uData.getMobileFromToken(),
                        context, uData.readEncrypted("user_mobile_country_code", true)),
                    iconResId = R.drawable.ic_account,
                    checked = false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    enabled = false,
                    nestedSettings = SettingsKey.ACCOUNT_NUMBER,
                    priority = 3,
                    settingsItemType = "ACCOUNT_NUMBER"
                ))

                add(MessageItemBuilder.createDividerItem())

                // The row layout is chosen by storing a SettingsItemType ordinal in maxLines. This
                // row uses the straight-summary type, unlike the down-summary rows around it.
                add(SettingsItem(
                    title = context.getString(R.string.delete_my_account_txt),
                    summary = String.ignoreStringCompanion(),
                    nestedSettings = SettingsKey.ACCOUNT_DELETE,
                    iconResId = R.drawable.ic_delete_account,
                    checked = false,
                    maxLines = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    enabled = true,
                    settingsItemType = "ACCOUNT_DELETE"
                ))

                add(MessageItemBuilder.createDividerItem())

                add(SettingsItem(
                    title = context.getString(R.string.title_number_change),
                    summary = "",
                    nestedSettings = SettingsKey.CHANGE_NUMBER,
                    iconResId = R.drawable.ic_number_change,
                    checked = false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    enabled = true,
                    settingsItemType = "CHANGE_NUMBER"
                ))

                // Permanent contact if enabled
                if (uData.isFlagSet("permanent_contact_activation_status")
                    && !uData.isFlagSet("permanent_contacts_force_enable")) {

                    // The divider is added inside the condition together with its row, so hiding
                    // the row leaves no doubled divider before logout.
                    add(MessageItemBuilder.createDividerItem())

                    // The row appears only when the activation status flag is set and force-enable
                    // is not, so a forced setting hides the toggle. expanded carries the switch
                    // state from the permanent_contact_active flag; ContactSyncDialogListener
                    // changes the same field and flag when the user confirms.
                    add(SettingsItem(
                        title = context.getString(R.string.title_contact_verification_c),
                        summary = context.getString(R.string.title_contact_verification_descr_c),
                        expanded = uData.isFlagSet("permanent_contact_active"),
                        maxLines = SettingsItemType.TYPE_ITEM_DIALOGUE_CONFIRMATION.ordinal,
                        settingsItemType = "PERMANENT_CONTACT",
                        checked = true,
                        enabled = false,
                        alpha = 1f,
                        iconResId = R.drawable.ic_permanent_contact
                    ))
                }

                // Logout button
                add(MessageItemBuilder.createDividerItem())

                // Logout is always the final entry because it is added outside the condition. It
                // appears whether or not the contact-sync row does.
                add(SettingsItem(
                    title = context.getString(R.string.logout),
                    summary = context.getString(R.string.description_logout),
                    nestedSettings = SettingsKey.LOG_OUT,
                    iconResId = R.drawable.ic_logout,
                    checked = false,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    enabled = false,
                    settingsItemType = "LOG_OUT"
                ))
            }

        }.await()

        // Update UI with final items list
        presenter.navigator?.showItems(settingsItems = ArrayList(settingsItems))
    }
}
