/*
 * Holds text either as a literal string or as a string resource with format arguments. asString
 * resolves Res through Context.getString, spreading args as the format arguments.
 */
package app.text

import android.content.Context

sealed class UiText {
    internal data class Raw(val value: String) : UiText()
    internal data class Res(val resId: Int, val args: List<Any> = emptyList()) : UiText()

    internal fun asString(context: Context): String {
        return when (this) {
            is Raw -> value
            is Res -> context.getString(resId, *args.toTypedArray())
        }
    }
}
