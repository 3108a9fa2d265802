/*
 * Builds a stream management a element reporting handled count h; version 3 gives namespace
 * urn:xmpp:sm:3.
 */
package com.app.velvilix.conversation.main.xmpp.stanzas.streammgmt;

import com.app.velvilix.conversation.main.xmpp.stanzas.AbstractStanza;

public class AckPacket extends AbstractStanza {
	public AckPacket(int handledStanzasCount, int smVersion) {
		super("a");
		setAttribute("xmlns", "urn:xmpp:sm:" + smVersion);
		setAttribute("h", Integer.toString(handledStanzasCount));
	}
}
