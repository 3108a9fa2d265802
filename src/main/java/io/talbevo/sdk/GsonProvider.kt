package io.talbevo.sdk

import app.network.format
import com.google.gson.Gson

/**
 * One shared Gson instance for all callers.
 */
object GsonProvider {
    val gson: Gson = Gson()

    /**
     * The Gson a decrypted wallet reply is parsed with, in the form the bank-link view model
     * calls it: get(tag, json), as app.network.format.
     */
    fun get(tag: String, json: String): Gson = format(tag, json)
}
