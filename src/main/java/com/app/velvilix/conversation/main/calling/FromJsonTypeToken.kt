/*
 * Gson type token for Any, so JSON parses into Gson's default maps, lists and primitives.
 */
package com.app.velvilix.conversation.main.calling

import com.google.gson.reflect.TypeToken

internal class FromJsonTypeToken : TypeToken<Any>()
