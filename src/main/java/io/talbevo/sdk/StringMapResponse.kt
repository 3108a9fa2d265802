package io.talbevo.sdk

import com.google.gson.reflect.TypeToken

/**
 * Type token keeping the Map<String, String> type for Gson, which generic erasure would otherwise
 * lose.
 */
internal class StringMapResponse : TypeToken<Map<String, String>>()
