/*
 * Builds the privacy settings rows and owns the two update-state flows that the privacy coroutines
 * write. loadPrivacyItems reads the blocked count and stored preferences on ioDispatcher. It
 * assembles SettingsItem rows, each separated by a divider, then hands the list to the navigator.
 * preferenceManager and settingsDataFactory are lateinit, so they must be assigned before
 * loadPrivacyItems or PublishProfilePhotoCoroutine runs. Otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.settings.privacy

import androidx.lifecycle.viewModelScope
import app.call.SecureSettings
import app.call.bridge.StringResolver
import app.call.bridge.ChatUtils2.formatLocalizedNumber
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.settings.prefs.ProfilePhotoVisibility
import app.settings.prefs.ProfileVisibility
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PrivacySettingsViewModel(val resourceHelper: StringResolver) : BaseViewModel<MessageListListener>() {
    /**
     * PublishProfilePhotoCoroutine writes this flow directly, which is why it is public and
     * mutable rather than private.
     */
    val _profilePhotoState = MutableStateFlow(UpdateState.IDLE)
    /**
     * PublishProfilePhotoCoroutine reads the saved image URL from this and stores the chosen
     * option's ordinal in it.
     */
    lateinit var preferenceManager: SecureSettings
    /**
     * Supplies userPreferences and context to loadPrivacyItems, which also calls its static
     * divider factory.
     */
    lateinit var settingsDataFactory: SettingsDataFactory
    /**
     * AddToGroupsCoroutine writes this flow directly.
     */
    val _addToGroupsState = MutableStateFlow(UpdateState.IDLE)
    /**
     * These are read-only views of the two mutable flows, for observers.
     */
    val profilePhotoState: StateFlow<UpdateState> get() = _profilePhotoState
    val addToGroupsState: StateFlow<UpdateState> get() = _addToGroupsState
    /**
     * Both flows start at IDLE. The coroutines set UPDATING just before sending an IQ, and FAILED
     * when the account is not online.
     */
    enum class UpdateState { IDLE, UPDATING, SUCCESS, FAILED }

    fun loadPrivacyItems() {
        viewModelScope.launch {
            val list = ArrayList<SettingsItem>()
            // The preference and resource reads run on ioDispatcher, and the call awaits at once.
            // The list is therefore built off the launching dispatcher but submitted back on it.
            val rows = async(ioDispatcher) {
                val account = AccountUtils.getAccountOrNull()
                // With no account, the blocked row shows a count of 0.
                val blockCount = account?.getBlockedContactsCount() ?: 0
                val prefs = settingsDataFactory.userPreferences
                // The stored ordinal is compared only with EVERYONE. For example, a stored
                // EVERYONE ordinal gives the mynumber summary, and any other value gives nobody.
                val p = prefs.getInt(0, "profile_photo_selected_option")
                val context = settingsDataFactory.context
                val profileSummary = if (p == ProfileVisibility.EVERYONE.ordinal)
                    context.getString(R.string.mynumber) else context.getString(R.string.nobody)
                // This key is checked against ProfilePhotoVisibility.EVERYONE, unlike the profile
                // photo key above, which uses ProfileVisibility. Any value other than that ordinal
                // shows nobody.
                val av = prefs.getInt(0, "add_to_groups_selected_option")
                val addMeSummary = if (av == ProfilePhotoVisibility.EVERYONE.ordinal)
                    context.getString(R.string.mynumber) else context.getString(R.string.nobody)

                String.ignoreStringCompanion()
                // These five rows are always present and each opens a nested screen through its
                // SettingsKey. Only the profile photo and blocked rows have summaries computed
                // from stored values.
                val temp = arrayListOf(
                    SettingsItem(
                        context.getString(R.string.mycontact), context.getString(R.string.lastSeen),
                        R.drawable.ic_settings_privacy_visibility, false,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, settingsItemType = "PRIVACY_LAST_SEEN",
                        nestedSettings = SettingsKey.PRIVACY_LAST_SEEN
                    ),
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.profilephopto), profileSummary,
                        R.drawable.present, false,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, settingsItemType = "PRIVACY_PROFILE_PHOTO",
                        nestedSettings = SettingsKey.PRIVACY_PROFILE_PHOTO
                    ),
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.blocked_contacts),
                        "${formatLocalizedNumber(blockCount)} ${context.getString(R.string.contacts)}",
                        R.drawable.new_blocked_1, false,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, settingsItemType = "PRIVACY_BLOCKED_CONTACTS",
                        nestedSettings = SettingsKey.PRIVACY_BLOCKED_CONTACTS
                    ),
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.app_lock), context.getString(R.string.enable_app_lock),
                        R.drawable.new_profile_indicator_, false,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, settingsItemType = "PRIVACY_APP_LOCK",
                        nestedSettings = SettingsKey.PRIVACY_APP_LOCK
                    ),
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.hidechat), context.getString(R.string.activate_hidden_chat),
                        R.drawable.new_hidden_chats, false,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, settingsItemType = "PRIVACY_HIDDEN_CHAT",
                        nestedSettings = SettingsKey.PRIVACY_HIDDEN_CHAT
                    )
                )

                // The groups row and its leading divider appear only when this preference flag is
                // true. Adding them as a pair keeps exactly one divider between rows.
                if (prefs.getBoolean("who_can_add_me_in_group_status")) {
                    temp.add(SettingsDataFactory.createDividerItem())
                    temp.add(
                        SettingsItem(
                            context.getString(R.string.who_can_add_me), addMeSummary,
                            R.drawable.ic_settings_privacy_groups, false,
                            SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, settingsItemType = "PRIVACY_GROUPS",
                            nestedSettings = SettingsKey.PRIVACY_GROUPS
                        )
                    )
                }

                // The read-receipt row passes true where the navigating rows pass false, takes its
                // current value from isReadReceiptsEnabled, and has no nestedSettings.
                temp.add(SettingsDataFactory.createDividerItem())
                temp.add(
                    SettingsItem(
                        context.getString(R.string.readreceipts),
                        context.getString(R.string.show_read_receipts),
                        R.drawable.ic_settings_other_account, true,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, prefs.isReadReceiptsEnabled,
                        alpha = 1.0F, settingsItemType = "PRIVACY_READ_RECIPTS"
                    )
                )
                // The other-party-time row reads its value from enable_other_party_time, which
                // defaults to false when unset.
                temp.add(SettingsDataFactory.createDividerItem())
                temp.add(
                    SettingsItem(
                        context.getString(R.string.other_party_caller_time),
                        context.getString(R.string.show_other_party_time),
                        R.drawable.ic_call_settings_timer, true,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false,
                        prefs.getBooleanOr("enable_other_party_time", false),
                        alpha = 1.0F, settingsItemType = "PRIVACY_OTHER_PARTY_TIME"
                    )
                )

                // The speaker reminder row is shown only when enable_switch_audio_speaker is
                // stored as true. An unset key hides it.
                if (prefs.getBooleanOr("enable_switch_audio_speaker", false)) {
                    temp.add(SettingsDataFactory.createDividerItem())
                    temp.add(
                        SettingsItem(
                            context.getString(R.string.switch_audio_speaker_title),
                            context.getString(R.string.switch_audio_speaker_summary),
                            R.drawable.settings_audio_speaker_icon, true,
                            SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false,
                            prefs.getBooleanOr("enable_audio_speaker_reminder", false),
                            alpha = 1.0F, settingsItemType = "PRIVACY_SPEAKER_REMINDER"
                        )
                    )
                }
                // The built row list becomes the async result.
                temp
            }.await()
            list.addAll(rows)
            // With a null navigator the built list is dropped, and nothing retries.
            navigator?.submitList(list)
        }
    }
}
