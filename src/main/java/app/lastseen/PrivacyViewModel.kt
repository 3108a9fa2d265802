/*
 * Builds the privacy settings rows for last-seen and online visibility, and sends the XMPP IQ
 * requests that change those two settings. loadPrivacyItems reads the stored preferences through
 * settingsDataFactory on the IO dispatcher and hands the finished list to the navigator. Both
 * update methods run on IO, build an IQ packet through the shared XmppConnectionService and set
 * their own state flow to UPDATING before sending. Each passes a result listener that holds this
 * view model. settingsDataFactory is lateinit and must be assigned before loadPrivacyItems runs,
 * or reading it throws.
 */
package app.lastseen

import androidx.lifecycle.viewModelScope
import app.call.SecureSettings
import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.settings.prefs.LastSeenVisibility
import app.settings.prefs.ProfileVisibility
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PrivacyViewModel : BaseViewModel<ContactListCallback>() {
    lateinit var userSettings: SecureSettings
    lateinit var settingsDataFactory: MessageItemBuilder
    /**
     * Starts IDLE and becomes UPDATING in updateLastSeen; it is left unchanged when no connection
     * service exists.
     */
    val lastSeenState  : MutableStateFlow<UiState> = MutableStateFlow(UiState.IDLE)
    /**
     * Counterpart of lastSeenState for online visibility, moved to UPDATING by updateVisibility.
     */
    val visibilityState: MutableStateFlow<UiState> = MutableStateFlow(UiState.IDLE)

    enum class UiState { IDLE, UPDATING, SUCCESS, FAILED }

    /**
     * The list is built on IO and awaited inside a viewModelScope coroutine, so the navigator
     * callback runs on that scope's dispatcher; if navigator is null the list is discarded.
     */
    fun loadPrivacyItems()
    {
        viewModelScope.launch {
            val privacyItems = async(Dispatchers.IO) {
                val context = settingsDataFactory.context
                val lastseenOption = settingsDataFactory.userPreferences.getLastSeenOption()
                // Any stored value other than EVERYONE's ordinal, including an unknown one, shows
                // the "my contacts" summary.
                val lastSeenSummary = if (lastseenOption == ProfileVisibility.EVERYONE.ordinal) {
                    context.getString(R.string.settings_everyone)
                } else {
                    context.getString(R.string.settings_my_contacts)
                }

                val settingsItem = SettingsItem(
                    context.getString(R.string.settings_last_seen),
                    lastSeenSummary,
                    0,
                    false,
                    SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    false,
                    settingsItemType = "PRIVACY_LAST_SEEN",
                    nestedSettings = SettingsKey.PRIVACY_LAST_SEEN
                )
                // The list always begins with the last-seen row and a divider, and the online row
                // is appended only when the flag is set, so it holds two or three entries.
                val items = arrayListOf(settingsItem, MessageItemBuilder.createDividerItem())

                if (settingsDataFactory.userPreferences.isFlagSet("online_visibility_active_status")) {
                    // The summary puts the chosen option and the description in one string
                    // separated by a blank line, e.g. "Everyone\n\n<description>".
                    val autoSummaryString2 = if (settingsDataFactory.userPreferences.getOnlineVisibility() == ProfileVisibility.EVERYONE.ordinal) {
                        context.getString(R.string.settings_everyone)
                    } else {
                        context.getString(R.string.settings_same_as_last_seen)
                    }
                    items.add(
                        SettingsItem(
                            context.getString(R.string.title_online_visibility),
                            "$autoSummaryString2\n\n${context.getString(R.string.user_online_description)}",
                            0,
                            false,
                            SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                            false,
                            settingsItemType = "PRIVACY_ONLINE_VISIBILITY",
                            nestedSettings = SettingsKey.PRIVACY_ONLINE_VISIBILITY
                        )
                    )
                }
                items
            }
            navigator?.onContactsLoaded(privacyItems.await())
        }
    }

    /**
     * The visibility is sent as its decimal text, e.g. 1 becomes "1". With no connection service,
     * nothing is sent and lastSeenState stays as it was. A null account is passed on unchanged.
     */
    fun updateLastSeen(visibility: Int)
    {
        viewModelScope.launch(Dispatchers.IO)
        {
            val xmppService   = XmppConnectionService.xmppConnectionServiceRef
            if(xmppService != null) {
                val account = AccountUtils.getAccountOrNull()
                val iqPacket      = xmppService.mIqGenerator.changeUserPrivacyLast("$visibility")
                // UPDATING is set just before sending, so the later outcome from the
                // LastSeenIqResultListener follows it.
                lastSeenState.value = UiState.UPDATING
                xmppService.sendIqPacket(account, iqPacket, LastSeenIqResultListener(xmppService, this@PrivacyViewModel, visibility))
            }
        }
    }

    /**
     * The notify flag is not used here; it is only passed on to the result listener along with the
     * visibility.
     */
    fun updateVisibility(visibility: Int, notify: Boolean)
    {
        viewModelScope.launch(Dispatchers.IO)
        {
            val xmppService   = XmppConnectionService.xmppConnectionServiceRef
            if(xmppService != null)
            {
                val vkAccount      = AccountUtils.getAccountOrNull()
                // Only SAME_AS_LAST_SEEN maps to "invisible", and in that case an away presence is
                // sent before the IQ is built. Every other value maps to "visible" and sends no
                // presence.
                val groupType    = if (visibility == LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal) "invisible".also { xmppService.sendAwayPresence(vkAccount) } else "visible"
                // getJid is reached through a safe call, so a missing account yields a null JID.
                val iqPacket      = xmppService.mIqGenerator.setPresenceVisible(vkAccount?.getJid(), groupType)
                visibilityState.value = UiState.UPDATING
                // OnlineVisibilityIqResultListener receives notify and the visibility so it can report the outcome
                // for this request.
                xmppService.sendIqPacket(vkAccount, iqPacket, OnlineVisibilityIqResultListener(xmppService, this@PrivacyViewModel, vkAccount, visibility, notify))
            }
        }
    }
}
