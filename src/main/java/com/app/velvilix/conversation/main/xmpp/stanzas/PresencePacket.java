/*
 * A presence stanza with no behaviour beyond the acknowledgeable stanza base.
 */
package com.app.velvilix.conversation.main.xmpp.stanzas;

public class PresencePacket extends AbstractAcknowledgeableStanza {

	public PresencePacket() {
		super("presence");
	}
}
