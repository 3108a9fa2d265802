/*
 * Handles an IQ reply by handing the account and packet straight to
 * MucHelperKt.logMakeMucLightMemberResult; it keeps no state of its own.
 */
package com.app.velvilix.conversation.main.utils;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

public final class MakeMucLightMemberResultHandler implements OnIqPacketReceived {
    @Override
    public final void onIqPacketReceived(Account account, IqPacket packet) {
        MucHelperKt.logMakeMucLightMemberResult(account, packet);
    }
}
