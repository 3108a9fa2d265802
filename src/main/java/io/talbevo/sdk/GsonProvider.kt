package io.talbevo.sdk

import com.google.gson.Gson

/**
 * One shared Gson instance for all callers.
 */
object GsonProvider {
    val gson: Gson = Gson()
}
