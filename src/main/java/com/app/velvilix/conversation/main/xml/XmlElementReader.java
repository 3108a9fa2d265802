package com.app.velvilix.conversation.main.xml;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses a whole XML document (a stored PEP item, a scanned payload) into its root Element.
 */
public class XmlElementReader {

    public static Element read(InputStream inputStream) throws IOException {
        XmlReader reader = new XmlReader();
        reader.setInputStream(inputStream);
        Tag tag = reader.readTag();
        while (tag != null && tag.isNo()) {
            tag = reader.readTag();
        }
        if (tag == null) {
            throw new IOException("no element in the stream");
        }
        return reader.readElement(tag);
    }
}
