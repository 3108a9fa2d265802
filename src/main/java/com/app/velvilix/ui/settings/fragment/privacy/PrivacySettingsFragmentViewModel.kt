/*
 * Builds the privacy settings list on a background dispatcher and hands it to the navigator.
 * getPrivacySettingsItem reads flags and option values through settingsDataFactory's preference
 * manager and context, then builds ConfigItem rows with a divider item between neighbours. Some
 * rows appear only when a preference flag is set, so the list length changes. Injection must have
 * filled the lateinit fields before the method runs, or the first read of one of them throws.
 */
package com.app.velvilix.ui.settings.fragment.privacy

import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.utils.AccountUtils
import settingkeys.CallSettingKey
import app.call.SecureSettings as PreferenceManager
import app.call.bridge.StringResolver as ResourceHelper
import helpers.formatAsFormatted
import configitems.ConfigItem
import configitems.ConfigItemType
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import privacyoptions.GroupVisibilityOption
import privacyoptions.LastSeenOption
import com.app.velvilix.R
import privacynavigation.PrivacyNavigator
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The navigator type is nullable, so every hand-off to the view has to go through a safe call.
 */
class PrivacySettingsFragmentViewModel @Inject constructor(private val resourceHelper: ResourceHelper) : BaseViewModel2<PrivacyNavigator?>() {
  /**
   * Source of both the preference store and the context used for every string in the list.
   */
  @Inject
  lateinit var settingsDataFactory: SettingsDataFactory
  @Inject
  lateinit var preferenceManager: PreferenceManager
  val privacyState = MutableStateFlow(SettingsState.IDLE)
  val updateState = MutableStateFlow(SettingsState.IDLE)


  /**
   * Values that privacyState and updateState can hold; both flows start at IDLE.
   */
  enum class SettingsState {
    IDLE,
    UPDATING,
    SUCCESS,
    FAILED
  }

  fun getPrivacySettingsItem() {
    // Runs in viewModelScope, so clearing the view model cancels the build.
    viewModelScope.launch {
      // Preference reads and list building run on ioDispatcher; await resumes the launching
      // coroutine with the finished list.
      val items = async(ioDispatcher) {
        val factory = settingsDataFactory
        // With no account, the count falls back to 0, and the summary reads as zero blocked.
        val blockedContactsCount = AccountUtils.accountOrNull?.blockedContactsCount ?: 0
        // All preference reads and strings come from the settings factory, not this view model
        val factoryPreferences = factory.preferenceManager
        // The stored int is compared with the option ordinal, so any value other than EVERYONE's
        // ordinal shows "nobody".
        val profilePhotoOption = factoryPreferences.getInt(0, "profile_photo_selected_option")
        val context = factory.context
        val profilePhotoSummary = if (profilePhotoOption == LastSeenOption.EVERYONE.ordinal) {
          context.getString(R.string.everyone)
        } else {
          context.getString(R.string.nobody)
        }
        // Same rule for groups, using GroupVisibilityOption.EVERYONE's ordinal.
        val groupsSummary = if (factoryPreferences.getInt(0, "add_to_groups_selected_option") == GroupVisibilityOption.EVERYONE.ordinal) {
          context.getString(R.string.everyone)
        } else {
          context.getString(R.string.nobody)
        }
        // Fixed order of rows: last seen, profile photo, blocked contacts, app lock, hidden chat,
        // with four dividers between them, giving nine items.
        val configItems = arrayListOf(
          ConfigItem(
            if (factoryPreferences.getBoolean("online_visibility_active_status")) {
              context.getString(R.string.settings_last_seen_and_online)
            } else {
              context.getString(R.string.settings_last_seen)
            },
            "",
            R.drawable.ic_settings_last_seen,
            false,
            ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
            true,
            key = "PRIVACY_LAST_SEEN",
            callSettingKey = CallSettingKey.PRIVACY_LAST_SEEN
          ),
          SettingsDataFactory.createDividerItem(),
          ConfigItem(
            context.getString(R.string.settings_profile_photo),
            profilePhotoSummary,
            R.drawable.ic_settings_account,
            false,
            ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
            true,
            key = "PRIVACY_PROFILE_PHOTO",callSettingKey = CallSettingKey.PRIVACY_PROFILE_PHOTO
          ),
          SettingsDataFactory.createDividerItem(),
          ConfigItem(
            context.getString(R.string.settings_blocked_contacts),
            blockedContactsCount.formatAsFormatted() + " " + context.getString(R.string.settings_blocked),
            R.drawable.ic_settings_blocked_contact,
            false,
            ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
            true,
            key = "PRIVACY_BLOCKED_CONTACTS",callSettingKey = CallSettingKey.PRIVACY_BLOCKED_CONTACTS
          ),
          SettingsDataFactory.createDividerItem(),
          ConfigItem(
            context.getString(R.string.app_lock),
            "",
            R.drawable.ic_setting_applock,
            false,
            ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
            true,
            key = "PRIVACY_APP_LOCK",callSettingKey = CallSettingKey.PRIVACY_APP_LOCK
          ),
          SettingsDataFactory.createDividerItem(),
          ConfigItem(
            context.getString(R.string.settings_hidden_chat),
            "",
            R.drawable.ic_settings_hidden_chat,
            false,
            ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
            true,
            key = "PRIVACY_HIDDEN_CHAT",callSettingKey = CallSettingKey.PRIVACY_HIDDEN_CHAT
          )
        )
        // The groups row is added only when this flag is set, and its divider comes first to keep
        // dividers between rows. Worked count: with the flag off the final list has 9 + 2 + 2 = 13
        // items; with it on, 15.
        if (factoryPreferences.getBoolean("who_can_add_me_in_group_status")) {
          configItems.add(SettingsDataFactory.createDividerItem())
          configItems.add(
            ConfigItem(
              context.getString(R.string.groups),
              groupsSummary,
              R.drawable.ic_settings_groups,
              false,
              ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
              true,
              key = "PRIVACY_GROUPS",callSettingKey = CallSettingKey.PRIVACY_GROUPS
            )
          )
        }
        // Read receipts is a toggle row (DOWN_SUMMARY, switch on), and its checked state comes
        // from isReadReceiptsEnabled.
        configItems.add(SettingsDataFactory.createDividerItem())
        configItems.add(
          ConfigItem(
            context.getString(R.string.settings_read_receipt),
            context.getString(R.string.settings_read_receipt_disclaimer),
            R.drawable.ic_setting_read,
            true,
            ConfigItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
            false,
            factoryPreferences.isReadReceiptsEnabled(),
            alpha = 1f,  key = "PRIVACY_READ_RECIPTS"
          )
        )
        // Other party time is also a toggle; an unset key reads as false because of the explicit
        // default.
        configItems.add(SettingsDataFactory.createDividerItem())
        configItems.add(
          ConfigItem(
            context.getString(R.string.other_party_time),
            context.getString(R.string.other_party_time_description),
            R.drawable.ic_other_party_time,
            true,
            ConfigItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
            false,
            factoryPreferences.getBoolean("enable_other_party_time",false),
            alpha = 1f,  key = "PRIVACY_OTHER_PARTY_TIME"
          )
        )
        // Last expression, so this list is the async result.
        configItems
      }.await()
      // Passes a fresh ArrayList copy of the items; if the navigator is null, the list is dropped
      // and nothing is shown.
      navigator?.updateItems(ArrayList<ConfigItem>().apply { addAll(items) })
    }
  }
}
