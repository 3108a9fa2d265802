package com.app.velvilix.conversation.main.xmpp.forms

import android.os.Bundle
import com.app.velvilix.conversation.main.xml.Element
import java.util.Hashtable

/**
 * A data form (XEP-0004): read from a received x element, then submitted with new field values.
 */
class Data : Element("x", NAMESPACE) {

    /** Marks the form as submitted and writes each option as the value of the field of that name. */
    fun submit(options: Bundle?) {
        setAttribute("type", "submit")
        if (options == null) return
        for (key in options.keySet()) {
            val field = children.firstOrNull { it.name == "field" && it.getAttribute("var") == key }
                ?: addChild("field").setAttribute("var", key)
            field.clearChildren()
            val value = options.get(key)
            if (value is Boolean) {
                field.addChild("value").content = if (value) "1" else "0"
            } else if (value != null) {
                field.addChild("value").content = value.toString()
            }
        }
    }

    companion object {
        const val NAMESPACE = "jabber:x:data"

        @JvmStatic
        fun parse(element: Element): Data {
            val data = Data()
            data.setAttributes(Hashtable(element.attributes))
            data.setChildren(ArrayList(element.children))
            return data
        }
    }
}
