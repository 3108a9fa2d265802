/*
 * Builds the versioned stream management r element, asking the peer for its handled-stanza count.
 */
package com.app.velvilix.conversation.main.xmpp.stanzas.streammgmt;

import com.app.velvilix.conversation.main.xmpp.stanzas.AbstractStanza;

public class RequestPacket extends AbstractStanza {
	public RequestPacket(int smVersion) {
		super("r");
		setAttribute("xmlns", "urn:xmpp:sm:" + smVersion);
	}
}
