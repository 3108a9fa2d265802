package app.lean.bank

import com.google.gson.Gson

/**
 * Turns a use-case reply that did not arrive as text into its JSON text, so the callbacks can
 * decrypt and parse every reply the same way.
 */
object ObjectStringifier {
    fun stringify(value: Any?): String? = Gson().toJson(value)
}
