/*
 * Handles an IQ reply for an account by passing the account and packet unchanged to
 * MucHelperKt.logDescriptionInfoPermissionResult, doing no work of its own.
 */
package com.app.velvilix.conversation.main.utils;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

public final class DescriptionInfoPermissionResultHandler implements OnIqPacketReceived {
    @Override
    public final void onIqPacketReceived(Account account, IqPacket packet) {
        MucHelperKt.logDescriptionInfoPermissionResult(account, packet);
    }
}
