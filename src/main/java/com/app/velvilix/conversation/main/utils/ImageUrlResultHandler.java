/*
 * Handles an IQ reply for an account by handing the account and packet to
 * MucHelperKt.logImageUrlResult, with no processing here.
 */
package com.app.velvilix.conversation.main.utils;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xmpp.OnIqPacketReceived;
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket;

public final class ImageUrlResultHandler implements OnIqPacketReceived {
    @Override
    public final void onIqPacketReceived(Account account, IqPacket packet) {
        MucHelperKt.logImageUrlResult(account, packet);
    }
}
