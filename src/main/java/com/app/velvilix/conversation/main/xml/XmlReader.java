package com.app.velvilix.conversation.main.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the tags of one stanza from a stream, token by token (XmppTagManager builds MessagePackets
 * from them). Namespaces are not processed, so "xmlns" stays an attribute as Element keeps it.
 */
public class XmlReader {
    private final XmlPullParser parser;
    private InputStream is;

    public XmlReader() {
        this.parser = Xml.newPullParser();
        try {
            this.parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        } catch (XmlPullParserException e) {
            // the parser then keeps its default, which already leaves namespaces unprocessed
        }
    }

    public void setInputStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException();
        }
        this.is = inputStream;
        try {
            parser.setInput(new java.io.InputStreamReader(this.is));
        } catch (XmlPullParserException e) {
            throw new IOException("error resetting parser", e);
        }
    }

    /**
     * The next tag or text, or null at the end of the stream. Text that is only whitespace between
     * tags is skipped.
     */
    public Tag readTag() throws IOException {
        try {
            while (this.is != null && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG: {
                        Tag tag = Tag.start(parser.getName());
                        for (int i = 0; i < parser.getAttributeCount(); ++i) {
                            String value = parser.getAttributeValue(i);
                            if (value != null) {
                                tag.setAttribute(parser.getAttributeName(i), value);
                            }
                        }
                        return tag;
                    }
                    case XmlPullParser.END_TAG:
                        return Tag.end(parser.getName());
                    case XmlPullParser.TEXT:
                        if (!parser.isWhitespace()) {
                            return Tag.no(parser.getText());
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException("xml parser mishandled " + e.getClass().getSimpleName() + "(" + e.getMessage() + ")", e);
        }
        return null;
    }

    /** Channel packets are read tag by tag in the same way. */
    public Tag readTagForChannelPacket() throws IOException {
        return readTag();
    }

    /**
     * The element that currentTag opens: its attributes, its text and its children, read up to the
     * matching end tag (or the end of the stream).
     */
    public Element readElement(Tag currentTag) throws IOException {
        Element element = new Element(currentTag.getName());
        element.setAttributes(currentTag.getAttributes());
        Tag nextTag = this.readTag();
        while (nextTag != null && !nextTag.isEnd(element.getName())) {
            if (nextTag.isNo()) {
                element.setContent(nextTag.getName());
            } else {
                element.addChild(this.readElement(nextTag));
            }
            nextTag = this.readTag();
        }
        return element;
    }
}
