/*
 * Builds the versioned stream management enable element, always asking for resumption.
 */
package com.app.velvilix.conversation.main.xmpp.stanzas.streammgmt;

import com.app.velvilix.conversation.main.xmpp.stanzas.AbstractStanza;

public class EnablePacket extends AbstractStanza {
	public EnablePacket(int smVersion) {
		super("enable");
		setAttribute("xmlns", "urn:xmpp:sm:" + smVersion);
		setAttribute("resume", "true");
	}
}
