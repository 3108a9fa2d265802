package app.network

import app.log.Logger2
import com.google.gson.Gson

/**
 * The Gson a wallet reply is parsed with: `GsonInstrumentation.fromJson(format(className, json), json, type)`.
 * The decrypted reply is logged at debug level under the caller's tag first.
 */
fun format(className: String, json: String): Gson {
    Logger2.debug(className, json)
    return Gson()
}
