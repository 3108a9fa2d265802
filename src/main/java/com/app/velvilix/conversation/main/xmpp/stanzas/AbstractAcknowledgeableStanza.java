/*
 * Adds id handling, error lookup, a body check and address validation to AbstractStanza, for
 * stanzas that carry an id.
 */
package com.app.velvilix.conversation.main.xmpp.stanzas;

import com.app.velvilix.conversation.main.xml.Element;
import com.app.velvilix.conversation.main.xmpp.InvalidJid;

public abstract class AbstractAcknowledgeableStanza extends AbstractStanza {
	public AbstractAcknowledgeableStanza(String name) {
		super(name);
	}

	public String getId() {
		return this.getAttribute("id");
	}

	public void setId(String id) {
		this.setAttribute("id", id);
	}

	/**
	 * Returns the first error child not named text, so the condition rather than its readable
	 * text; otherwise null.
	 */
	public Element getError() {
		Element error = this.findChild("error");
		if (error != null) {
			for (Element element : error.getChildren()) {
				if (!element.getName().equals("text")) {
					return element;
				}
			}
		}
		return null;
	}


	public boolean valid() {
		return InvalidJid.isValid(getFrom()) && InvalidJid.isValid(getTo());
	}


	public boolean hasBody() {
		return this.hasChild("body");
	}
}
