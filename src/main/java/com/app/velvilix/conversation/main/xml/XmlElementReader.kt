package com.app.velvilix.conversation.main.xml

import java.io.IOException
import java.io.InputStream

/**
 * Parses one XML snippet (a PEP item, a status payload) into its root [Element], with the root's
 * children below it.
 */
object XmlElementReader {

    @JvmStatic
    @Throws(IOException::class)
    fun read(input: InputStream): Element {
        val reader = XmlReader()
        reader.setInputStream(input)
        var tag = reader.readTag()
        // Text before the first start tag is skipped.
        while (tag != null && !tag.isStart(tag.name)) {
            tag = reader.readTag()
        }
        if (tag == null) {
            throw IOException("no element in the input")
        }
        return reader.readElement(tag)
    }
}
