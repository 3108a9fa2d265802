/*
 * Null-tolerant readers for React Native ReadableMap entries. Each returns the stored value only
 * when the map is non-null, contains the key and the entry is not null. Otherwise it returns null
 * or the caller's default. getValueOrNull always reads the fixed key "value" as a Dynamic.
 */
package app.rn.utils

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableMap

internal fun getStringOr(map: ReadableMap?, key: String): String? {
    return if (map != null && map.hasKey(key) && !map.isNull(key)) map.getString(key) else null
}

/**
 * Arguments come in the order default, key, map, unlike getStringOr's map, key.
 */
internal fun getIntOr(default: Int, key: String, map: ReadableMap?): Int {
    return if (map != null && map.hasKey(key) && !map.isNull(key)) map.getInt(key) else default
}

internal fun getDoubleOr(default: Double, key: String, map: ReadableMap?): Double {
    return if (map != null && map.hasKey(key) && !map.isNull(key)) map.getDouble(key) else default
}

internal fun getValueOrNull(map: ReadableMap?): Dynamic? {
    return if (map != null && map.hasKey("value") && !map.isNull("value")) map.getDynamic("value") else null
}
