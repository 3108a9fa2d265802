/*
 * Builds the last-seen privacy rows on an IO thread and hands them to the navigator, and sends
 * changes to the last-seen and online-visibility settings to the server as XMPP IQ packets. Each
 * update sets its state flow to UPDATING just before sending. The reply is handled by a callback
 * that receives this view model and the selected value. The settings data factory must be assigned
 * before the rows are built, because it supplies the context and the preference manager read
 * there.
 */
package com.app.velvilix.ui.settings.fragment.privacy.lastseenonline

import android.content.Context
import androidx.lifecycle.viewModelScope
import privacyoption.LastSeenOption
import privacyoption.OnlineVisibilityOption
import settingkey.CallSettingKey
import app.call.SecureSettings as PreferenceManager
import app.call.bridge.StringResolver as ResourceHelper
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.R
import configitem.ConfigItem
import configitem.ConfigItemType
import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lastseen.LastSeenNavigator
import lastseen.LastSeenUpdateCallback
import lastseen.OnlineVisibilityUpdateCallback

class LastSeenSettingsViewModel constructor(resourceHelper: ResourceHelper) : BaseViewModel2<LastSeenNavigator>() {

    /**
     * Tracks the last-seen update request; the shown code only ever moves it from IDLE to
     * UPDATING.
     */
    val lastSeenState: MutableStateFlow<UpdateState> = MutableStateFlow(UpdateState.IDLE)

    val onlineVisibilityState: MutableStateFlow<UpdateState> = MutableStateFlow(UpdateState.IDLE)

    lateinit var preferenceManager: PreferenceManager
    /**
     * Must be assigned before getLastSeenSettingsItem runs, or reading it throws.
     */
    lateinit var settingsDataFactory: SettingsDataFactory
    enum class UpdateState {
        IDLE, UPDATING, SUCCESS, FAILED
    }

    /**
     * Produces the last-seen row, and the online-visibility row only when the
     * online_visibility_active_status flag is true. Each row is followed by a divider, so the list
     * holds either two or four items.
     */
    fun getLastSeenSettingsItem() {
        viewModelScope.launch {
            // Use async to do the potentially heavy work off the main thread
            val privacySettings = async(Dispatchers.IO) {

                // This local shadows the class's preferenceManager field, so the factory's
                // instance is the one read.
                val preferenceManager = settingsDataFactory.preferenceManager
                val context: Context = settingsDataFactory.context
                val list = arrayListOf<ConfigItem>()

                val lastSeenTitle = context.getString(R.string.settings_last_seen)
                // Any stored value other than EVERYONE's ordinal is shown as nobody, including
                // unknown values.
                val lastSeenValue = if (preferenceManager.getLastSeenPrivacy() == LastSeenOption.EVERYONE.ordinal) {
                    context.getString(R.string.everyone)
                } else {
                    context.getString(R.string.nobody)
                }
                val lastSeenSettingsModel = ConfigItem(
                    lastSeenTitle,
                    lastSeenValue,
                    0,
                    false,
                    ConfigItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    true,
                    tag = "PRIVACY_LAST_SEEN",
                    key = CallSettingKey.PRIVACY_LAST_SEEN
                )
                list += lastSeenSettingsModel
                list += SettingsDataFactory.createDividerItem()


                // When this flag is false, the list stops at the last-seen row and its divider.
                if (preferenceManager.getBoolean("online_visibility_active_status")) {
                    val visibilitySummary = if (preferenceManager.getOnlineVisibility() == LastSeenOption.EVERYONE.ordinal) {
                        context.getString(R.string.everyone)
                    } else {
                        context.getString(R.string.same_as_last_seen)
                    }
                    val visibilityTitle = context.getString(R.string.settings_online_visibility)
                    val visibilityDisclaimer = context.getString(R.string.online_visibility_disclaimer)
                    val onlineVisibilitySettingsModel = ConfigItem(
                        visibilityTitle,
                        visibilitySummary,
                        0,
                        false,
                        ConfigItemType.TYPE_ITEM_DOWN_SUMMARY_AND_DESCRIPTION.ordinal,
                        true,
                        tag = "PRIVACY_ONLINE_VISIBILITY",
                        key = CallSettingKey.PRIVACY_ONLINE_VISIBILITY,
                        description = visibilityDisclaimer
                    )
                    list += onlineVisibilitySettingsModel
                    list += SettingsDataFactory.createDividerItem()
                }

                list
            }.await()

            // This code runs on the main thread after the suspend fun is done
            navigator?.onSettingsItemsLoaded(privacySettings)
        }
    }

    /**
     * Sends the chosen option in its string form, so 1 becomes "1". Nothing happens if the
     * connection service isn't running. The stored preference isn't changed here; the callback is
     * given the value instead.
     */
    fun updateLastSeenPreferences(selectedValue: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef ?: return@launch
            val account = AccountUtils.account
            val iq = xmppConnectionService.mIqGenerator.changeUserPrivacyLast(selectedValue.toString())
            // Set only after the service has been found and the IQ has been built, so an early
            // return leaves the state unchanged.
            lastSeenState.value = UpdateState.UPDATING
            xmppConnectionService.sendIqPacket(account, iq, LastSeenUpdateCallback(xmppConnectionService, this@LastSeenSettingsViewModel, selectedValue))
        }
    }

    /**
     * Choosing SAME_AS_LAST_SEEN first sends an away presence and then asks for "invisible"; any
     * other option asks for "visible". The enabled flag isn't used here and is only passed on to
     * the callback.
     */
    fun updateOnlineVisibilityPreferences(selectedValue: Int, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef ?: return@launch
            val status: String = if (selectedValue == OnlineVisibilityOption.SAME_AS_LAST_SEEN.ordinal) {
                xmppConnectionService.sendAwayPresence(AccountUtils.accountOrNull)
                "invisible"
            } else {
                "visible"
            }
            val account = AccountUtils.account
            val iq = xmppConnectionService.mIqGenerator.setPresenceVisible(
                AccountUtils.accountOrNull?.jid, status
            )
            // Written from the IO dispatcher; a MutableStateFlow value may be updated from any
            // thread.
            onlineVisibilityState.value = UpdateState.UPDATING
            // The callback receives the account, the selected value and the enabled flag so it can
            // act on the server's reply.
            xmppConnectionService.sendIqPacket(account, iq, OnlineVisibilityUpdateCallback(xmppConnectionService, this@LastSeenSettingsViewModel, account, selectedValue, enabled))
        }
    }

}
