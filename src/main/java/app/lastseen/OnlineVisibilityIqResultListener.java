/*
 * Handles the reply to an online-visibility privacy request. An error logs and marks the
 * visibility state failed. A result sends a follow-up IQ built by changeUserOnlineVisibility, with
 * no reply handler, and refreshes all presences. Only when refreshPresence is set does it also
 * store the option, mark success, and then update last seen or resend presence.
 */
package app.lastseen;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

import app.log.Logger2;
import app.settings.prefs.LastSeenVisibility;
import app.util4.ObjectUtilsKt;

public final class OnlineVisibilityIqResultListener implements OnIqPacketReceived {
    public final Account account;
    public final XmppConnectionService connectionService;
    public final int option;
    public final boolean refreshPresence;
    public final PrivacyViewModel viewModel;

    public OnlineVisibilityIqResultListener(XmppConnectionService xmppConnectionService, PrivacyViewModel privacyViewModel, Account account, int i, boolean z) {
        this.connectionService = xmppConnectionService;
        this.viewModel = privacyViewModel;
        this.account = account;
        this.option = i;
        this.refreshPresence = z;
    }

    /**
     * The follow-up IQ and the presence go to the account captured at construction.
     */
    @Override
    public final void onIqPacketReceived(Account account, IqPacket iqPacket) {
        XmppConnectionService xmppConnectionService = this.connectionService;
        PrivacyViewModel privacyViewModel = this.viewModel;
        if (iqPacket.getType() == IqPacket.TYPE.ERROR) {
            Logger2.warn(ObjectUtilsKt.simpleTagName(xmppConnectionService), ": unable to modify user privacy");
            privacyViewModel.getVisibilityState().setValue(PrivacyViewModel.UiState.FAILED);
        } else if (iqPacket.getType() == IqPacket.TYPE.RESULT) {
            xmppConnectionService.sendIqPacket(this.account, xmppConnectionService.getIqGenerator().changeUserOnlineVisibility(this.option), null);
            xmppConnectionService.refreshAllPresences();
            // Without refreshPresence, the stored preference and the visibility UI state stay
            // untouched, even after a successful result.
            if (this.refreshPresence) {
                int i = this.option;
                xmppConnectionService.getPreferenceManager().putInt2(i, "online_visibility_selected_option");
                privacyViewModel.getVisibilityState().setValue(PrivacyViewModel.UiState.SUCCESS);
                // Same-as-last-seen reapplies the stored last-seen option through updateLastSeen;
                // any other option sends presence directly on this.account.
                if (i == LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal()) {
                    privacyViewModel.updateLastSeen(xmppConnectionService.getPreferenceManager().getLastSeenOption());
                } else {
                    xmppConnectionService.sendPresence(this.account);
                }
            }
        }
    }
}
