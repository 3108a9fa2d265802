/*
 * Builds a resume request naming the earlier stream id as previd and the number of stanzas already
 * handled as h.
 */
package com.app.velvilix.conversation.main.xmpp.stanzas.streammgmt;

import com.app.velvilix.conversation.main.xmpp.stanzas.AbstractStanza;

public class ResumePacket extends AbstractStanza {
	public ResumePacket(String id, int sequence, int smVersion) {
		super("resume");
		setAttribute("xmlns", "urn:xmpp:sm:" + smVersion);
		setAttribute("previd", id);
		setAttribute("h", Integer.toString(sequence));
	}
}
