package com.app.velvilix.conversation.main.xml;

import java.util.Hashtable;

/**
 * One token an XmlReader reads from a stanza stream: an opening tag with its attributes, a closing
 * tag, an empty tag, or text between tags (a "no" tag, whose name holds the text).
 */
public class Tag {
    public static final int NO = -1;
    public static final int START = 0;
    public static final int END = 1;
    public static final int EMPTY = 2;

    protected final int type;
    protected final String name;
    protected Hashtable<String, String> attributes = new Hashtable<>();

    protected Tag(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static Tag no(String text) {
        return new Tag(NO, text);
    }

    public static Tag start(String name) {
        return new Tag(START, name);
    }

    public static Tag end(String name) {
        return new Tag(END, name);
    }

    public static Tag empty(String name) {
        return new Tag(EMPTY, name);
    }

    public String getName() {
        return name;
    }

    public String getAttribute(String attrName) {
        return this.attributes.get(attrName);
    }

    public Tag setAttribute(String attrName, String attrValue) {
        this.attributes.put(attrName, attrValue);
        return this;
    }

    public Hashtable<String, String> getAttributes() {
        return this.attributes;
    }

    public boolean isStart(String needle) {
        return type == START && name != null && name.equals(needle);
    }

    public boolean isEnd(String needle) {
        return type == END && name != null && name.equals(needle);
    }

    public boolean isNo() {
        return type == NO;
    }
}
