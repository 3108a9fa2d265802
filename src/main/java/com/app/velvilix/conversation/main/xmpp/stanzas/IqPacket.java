/*
 * Builds and reads iq stanzas: the type attribute maps to and from the TYPE enum, generateResponse
 * copies the id and sends back to the sender, and query finds the query child or adds one.
 */
package com.app.velvilix.conversation.main.xmpp.stanzas;

import com.app.velvilix.conversation.main.xml.Element;

public class IqPacket extends AbstractAcknowledgeableStanza {

	public enum TYPE {
		ERROR, SET, RESULT, GET, INVALID, TIMEOUT
	}

	public IqPacket() {
		super("iq");
	}

	public IqPacket(final TYPE type) {
		super("iq");
		// INVALID writes no type attribute, so getType on such a packet reads null and returns
		// INVALID again.
		if (type != TYPE.INVALID) {
			this.setAttribute("type", type.toString().toLowerCase());
		}
	}

	public IqPacket generateResponse(final TYPE type) {
		final IqPacket packet = new IqPacket(type);
		packet.setTo(this.getFrom());
		packet.setId(this.getId());
		return packet;
	}

	public TYPE getType() {
		final String type = getAttribute("type");
		if (type == null) {
			return TYPE.INVALID;
		}
		switch (type) {
			case "result":
				return TYPE.RESULT;
			case "error":
				return TYPE.ERROR;
			case "get":
				return TYPE.GET;
			case "set":
				return TYPE.SET;
			case "timeout":
				return TYPE.TIMEOUT;
			default:
				return TYPE.INVALID;
		}
	}

	public Element query() {
		final Element query = this.findChild("query");
		if (query == null) {
			return this.addChild("query");
		} else {
			return query;
		}
	}

	public Element query(String xmlns) {
		final Element query = query();
		query.setAttribute("xmlns", xmlns);
		return query;
	}

	@Override
	public boolean valid() {
		// An iq is valid only if it also has an id, checked before the address checks.
		return this.getId() != null && super.valid();
	}
}
