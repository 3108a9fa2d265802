// Stand-in for the MoEngage SDK (not served by a registry), as far as app.moengage.MoEngageManager calls it.
// The SDK's event properties: collected, sent nowhere.
package com.moengage.core

class Properties {
    private val attributes = LinkedHashMap<String, Any?>()

    fun a(value: Any?, name: String): Properties {
        attributes[name] = value
        return this
    }
}
