/*
 * Captures the Map<String, String> type so Gson can deserialize string maps.
 */
package io.talbevo.sdk

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>() {}
