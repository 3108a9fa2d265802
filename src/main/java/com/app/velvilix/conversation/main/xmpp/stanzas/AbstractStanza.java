/*
 * Wraps an XML element as a stanza, reading and writing the to, from and by addresses as Jids and
 * testing whether the stanza is going to or coming from the given account's server side or its own
 * address.
 */
package com.app.velvilix.conversation.main.xmpp.stanzas;

import com.app.velvilix.conversation.main.xmpp.Jid;

import com.app.velvilix.conversation.main.entities.Account;
import com.app.velvilix.conversation.main.xml.Element;

public class AbstractStanza extends Element {

	public AbstractStanza(String name) {
		super(name);
	}

	public Jid getTo() {
		return this.getAttributeAsJid("to");
	}

	public Jid getFrom() {
		return this.getAttributeAsJid("from");
	}

	public String getRoomname() {
		return this.getAttribute("roomname");
	}

	public Jid getBy() {
		return this.getAttributeAsJid("by");
	}

	/**
	 * A null address leaves any existing to attribute unchanged rather than removing it.
	 */
	public void setTo(Jid to) {
		if (to != null) {
			this.setAttribute("to", to.toEscapedString());
		}
	}

	public void setFrom(Jid from) {
		if (from != null) {
			this.setAttribute("from", from.toEscapedString());
		}
	}

	/**
	 * A missing to counts as addressed to the server; otherwise it must equal the account's server
	 * domain, bare Jid or full Jid exactly.
	 */
	public boolean toServer(Account account) {
		final Jid to = getTo();
		return to == null
			|| to.equals(Jid.of(account.getServer()))
			|| to.equals(account.getJid().asBareJid())
			|| to.equals(account.getJid());
	}

	public boolean fromServer(Account account) {
		final Jid from = getFrom();
		return from == null
			|| from.equals(Jid.of(account.getServer()))
			|| from.equals(account.getJid().asBareJid())
			|| from.equals(account.getJid());
	}

	/**
	 * Unlike fromServer, a missing from gives false, and resources are dropped on both sides, so
	 * any resource of the account matches.
	 */
	public boolean fromAccount(Account account) {
		final Jid from = getFrom();
		return from != null && from.asBareJid().equals(account.getJid().asBareJid());
	}
}
