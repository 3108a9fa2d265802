package com.app.velvilix.conversation.main.ui.util

object IntentLargeDataHolder {
    val stringListMap: HashMap<String, List<String>> by lazy { HashMap() }

    /**
     * Each entry can be read once: a hit removes the key, so a second call with the same key
     * returns null.
     */
    /** The initial value of stringListMap, for callers that take it as a function. */
    @JvmStatic
    fun createStringListMap(): HashMap<String, List<String>> = HashMap()

    fun getAndDisposeStringList(key: String): List<String>? {
        val result = stringListMap[key]
        result?.let { stringListMap.remove(key) }
        return result
    }

}
