/*
 * Handles the server reply to a last-seen privacy change. On error, it logs and marks the
 * last-seen UI state failed. On a result, it stores the chosen option and marks the state
 * succeeded. When the online-visibility flag is set, a successful change may also realign online
 * visibility and send presence. Any other reply type is ignored.
 */
package app.lastseen;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.utils.AccountUtils;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import app.log.Logger2;
import app.call.SecureSettings;
import app.settings.prefs.LastSeenVisibility;
import app.settings.prefs.ProfileVisibility;
import app.util4.ObjectUtilsKt;

public final class LastSeenIqResultListener implements OnIqPacketReceived {
    public final XmppConnectionService connectionService;
    public final PrivacyViewModel viewModel;
    /**
     * Ordinal of the ProfileVisibility option the user picked; on success it is stored as
     * last_seen_selected_option.
     */
    public final int visibility;

    public LastSeenIqResultListener(XmppConnectionService xmppConnectionService, PrivacyViewModel privacyViewModel, int i) {
        this.connectionService = xmppConnectionService;
        this.viewModel = privacyViewModel;
        this.visibility = i;
    }

    @Override
    public final void onIqPacketReceived(Account account, IqPacket iqPacket) {
        XmppConnectionService xmppConnectionService = this.connectionService;
        PrivacyViewModel privacyViewModel = this.viewModel;
        if (iqPacket.getType() == IqPacket.TYPE.ERROR) {
            Logger2.warn(ObjectUtilsKt.simpleTagName(xmppConnectionService), ": unable to modify user privacy");
            privacyViewModel.getLastSeenState().setValue(PrivacyViewModel.UiState.FAILED);
        } else if (iqPacket.getType() == IqPacket.TYPE.RESULT) {
            // The value is stored before the UI state turns SUCCESS, so observers reacting to that
            // state read the new preference.
            xmppConnectionService.getPreferenceManager().putInt2(this.visibility, "last_seen_selected_option");
            privacyViewModel.getLastSeenState().setValue(PrivacyViewModel.UiState.SUCCESS);
            SecureSettings preferenceManager = xmppConnectionService.getPreferenceManager();
            if (preferenceManager.isFlagSet("online_visibility_active_status")) {
                int i = this.visibility;
                // Example: last seen set to everyone, while online visibility is everyone or
                // same-as-last-seen, makes online visibility everyone and sends a normal presence.
                // Other pairings go on to the NO_BODY check.
                if (i == ProfileVisibility.EVERYONE.ordinal() && (xmppConnectionService.getPreferenceManager().getOnlineVisibility() == LastSeenVisibility.EVERYONE.ordinal() || xmppConnectionService.getPreferenceManager().getOnlineVisibility() == LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal())) {
                    privacyViewModel.updateVisibility(LastSeenVisibility.EVERYONE.ordinal(), false);
                    xmppConnectionService.sendPresence(AccountUtils.INSTANCE.getAccountOrNull());
                } else if (i == ProfileVisibility.NO_BODY.ordinal() && xmppConnectionService.getPreferenceManager().getOnlineVisibility() == LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal()) {
                    xmppConnectionService.sendAwayPresence(AccountUtils.INSTANCE.getAccountOrNull());
                    privacyViewModel.updateVisibility(LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal(), false);
                }
            }
        }
    }
}
