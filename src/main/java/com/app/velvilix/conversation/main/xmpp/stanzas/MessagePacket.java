package com.app.velvilix.conversation.main.xmpp.stanzas;

import com.app.velvilix.conversation.main.xml.Element;
import com.app.velvilix.conversation.main.xml.LocalizedContent;

/**
 * A message stanza. Its type is kept as the "type" attribute and read back as one of the TYPE_
 * numbers the generator and the parser compare with (0 chat, 3 group chat, 6 channel).
 */
public class MessagePacket extends AbstractAcknowledgeableStanza {
	public static final int TYPE_CHAT = 0;
	public static final int TYPE_NORMAL = 2;
	public static final int TYPE_GROUPCHAT = 3;
	public static final int TYPE_ERROR = 4;
	public static final int TYPE_HEADLINE = 5;
	public static final int TYPE_CHANNEL = 6;

	public MessagePacket() {
		super("message");
	}

	/**
	 * A message packet holding the given element's attributes and children, as read from a
	 * forwarded or archived message.
	 */
	public static MessagePacket create(Element element) {
		final MessagePacket packet = new MessagePacket();
		packet.setAttributes(element.getAttributes());
		packet.setChildren(element.getChildren());
		return packet;
	}

	public LocalizedContent getBody() {
		return findInternationalizedChildContentInDefaultNamespace("body");
	}

	/**
	 * Replaces any body child by one holding the given text.
	 */
	public void setBody(String text) {
		final Element body = this.findChild("body");
		if (body != null) {
			this.children.remove(body);
		}
		this.children.add(0, new Element("body").setContent(text));
	}

	public void setAxolotlMessage(Element axolotlMessage) {
		this.addChild(axolotlMessage);
	}

	public void setType(int type) {
		switch (type) {
			case TYPE_CHAT:
				this.setAttribute("type", "chat");
				break;
			case TYPE_GROUPCHAT:
				this.setAttribute("type", "groupchat");
				break;
			case TYPE_HEADLINE:
				this.setAttribute("type", "headline");
				break;
			case TYPE_ERROR:
				this.setAttribute("type", "error");
				break;
			case TYPE_CHANNEL:
				this.setAttribute("type", "channel");
				break;
			default:
				this.setAttribute("type", "normal");
				break;
		}
	}

	public int getType() {
		final String type = getAttribute("type");
		if (type == null) {
			return TYPE_NORMAL;
		}
		switch (type) {
			case "chat":
				return TYPE_CHAT;
			case "groupchat":
				return TYPE_GROUPCHAT;
			case "headline":
				return TYPE_HEADLINE;
			case "error":
				return TYPE_ERROR;
			case "channel":
				return TYPE_CHANNEL;
			default:
				return TYPE_NORMAL;
		}
	}
}
