package app.bundle

import android.os.Bundle

/**
 * The arguments a screen is started with: one Int (a navigation destination id) under the given key.
 */
object NavArguments {
    @JvmStatic
    fun create(value: Int, key: String): Bundle {
        val bundle = Bundle(1)
        bundle.putInt(key, value)
        return bundle
    }
}
