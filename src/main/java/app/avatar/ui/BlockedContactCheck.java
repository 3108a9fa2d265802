/*
 * Defers a blocked-contact lookup for one stored JID, running it only when the function is
 * invoked.
 */
package app.avatar.ui;

import com.app.velvilix.conversation.main.xmpp.Jid;

import com.app.velvilix.conversation.main.utils.AccountUtils;

import kotlin.jvm.functions.Function0;

public final class BlockedContactCheck implements Function0 {
    public final Jid jid;

    public BlockedContactCheck(Jid jid) {
        this.jid = jid;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reducing to the bare JID drops any resource part, so every resource of one contact gives
        // the same answer.
        return AccountUtils.checkIfContactIsBlocked(this.jid.asBareJid().toString());
    }
}
