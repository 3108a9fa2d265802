package com.app.velvilix.conversation.main.xml;

import com.app.velvilix.conversation.main.xmpp.InvalidJid;
import com.app.velvilix.conversation.main.xmpp.Jid;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * One XML element of a stanza: a name, its attributes, its child elements and its text content.
 * Stanzas (message, iq, presence) are built from it and the parsers read it back. toString()
 * gives the element as XML text.
 */
public class Element {
    private final String name;
    private Hashtable<String, String> attributes = new Hashtable<>();
    private String content;
    protected List<Element> children = new ArrayList<>();

    public Element(String name) {
        this.name = name;
    }

    public Element(String name, String xmlns) {
        this.name = name;
        this.setAttribute("xmlns", xmlns);
    }

    public Element addChild(Element child) {
        this.content = null;
        children.add(child);
        return child;
    }

    public Element addChild(String name) {
        return addChild(new Element(name));
    }

    public Element addChild(String name, String xmlns) {
        return addChild(new Element(name, xmlns));
    }

    public Element setContent(String content) {
        this.content = content;
        this.children.clear();
        return this;
    }

    public String getContent() {
        return content;
    }

    public Element findChild(String name) {
        for (Element child : this.children) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    public Element findChild(String name, String xmlns) {
        for (Element child : this.children) {
            if (name.equals(child.getName()) && xmlns.equals(child.getAttribute("xmlns"))) {
                return child;
            }
        }
        return null;
    }

    /**
     * The child only when exactly one child has this name and namespace; null when there is none
     * or more than one.
     */
    public Element findChildEnsureSingle(String name, String xmlns) {
        Element found = null;
        for (Element child : this.children) {
            if (name.equals(child.getName()) && xmlns.equals(child.getAttribute("xmlns"))) {
                if (found != null) {
                    return null;
                }
                found = child;
            }
        }
        return found;
    }

    public String findChildContent(String name) {
        Element element = findChild(name);
        return element == null ? null : element.getContent();
    }

    public String findChildContent(String name, String xmlns) {
        Element element = findChild(name, xmlns);
        return element == null ? null : element.getContent();
    }

    /**
     * Searches the element's whole subtree, depth first, for the first element with this name.
     */
    public Element findNestedChild(Element element, String name) {
        for (Element child : element.children) {
            if (name.equals(child.getName())) {
                return child;
            }
            Element nested = findNestedChild(child, name);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    public LocalizedContent findInternationalizedChildContentInDefaultNamespace(String name) {
        return LocalizedContent.get(this, name);
    }

    public boolean hasChild(String name) {
        return findChild(name) != null;
    }

    public boolean hasChild(String name, String xmlns) {
        return findChild(name, xmlns) != null;
    }

    public List<Element> getChildren() {
        return this.children;
    }

    public Element setChildren(List<Element> children) {
        this.children = children;
        return this;
    }

    public void clearChildren() {
        this.children.clear();
    }

    public Element setAttribute(String name, String value) {
        if (name != null && value != null) {
            this.attributes.put(name, value);
        }
        return this;
    }

    public Element setAttribute(String name, Jid value) {
        if (name != null && value != null) {
            this.attributes.put(name, value.toEscapedString());
        }
        return this;
    }

    public Element setAttribute(String name, long value) {
        return setAttribute(name, Long.toString(value));
    }

    public Element setAttribute(String name, int value) {
        return setAttribute(name, Integer.toString(value));
    }

    public Element setAttribute(String name, boolean value) {
        return setAttribute(name, Boolean.toString(value));
    }

    public void removeAttribute(String name) {
        this.attributes.remove(name);
    }

    public Element setAttributes(Hashtable<String, String> attributes) {
        this.attributes = attributes;
        return this;
    }

    public String getAttribute(String name) {
        return this.attributes.get(name);
    }

    /**
     * The attribute read as a jid; null when it is missing or not a valid jid.
     */
    public Jid getAttributeAsJid(String name) {
        final String jid = this.getAttribute(name);
        if (jid != null && !jid.isEmpty()) {
            try {
                return Jid.of(jid);
            } catch (final IllegalArgumentException e) {
                return new InvalidJid(jid);
            }
        }
        return null;
    }

    public Hashtable<String, String> getAttributes() {
        return this.attributes;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return getAttribute("xmlns");
    }

    public boolean getAttributeAsBoolean(String name) {
        String attr = getAttribute(name);
        return attr != null && (attr.equalsIgnoreCase("true") || attr.equalsIgnoreCase("1"));
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append('<').append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            builder.append(' ').append(attribute.getKey()).append("=\"")
                    .append(escape(attribute.getValue())).append('"');
        }
        if (content == null && children.isEmpty()) {
            return builder.append("/>").toString();
        }
        builder.append('>');
        if (content != null) {
            builder.append(escape(content));
        } else {
            for (Element child : children) {
                builder.append(child.toString());
            }
        }
        return builder.append("</").append(name).append('>').toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
