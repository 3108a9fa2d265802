package com.app.velvilix.conversation.main.calling

import com.google.gson.reflect.TypeToken

/**
 * Parses [json] with the service's Gson, keeping the generic type of [T].
 */
internal inline fun <reified T> CallService.fromJson(json: String): T =
    gson.fromJson(json, object : TypeToken<T>() {}.type)
