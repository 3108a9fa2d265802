package colors

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Reads a colour from the context's theme, for views that follow the theme but must show
 * something where the theme leaves the attribute unset.
 */
object ColorResolver {

    /** The theme's colour for [attr], or the colour resource [fallback] when the theme has none. */
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int, @ColorRes fallback: Int): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) {
            if (value.resourceId != 0) return ContextCompat.getColor(context, value.resourceId)
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data
            }
        }
        return ContextCompat.getColor(context, fallback)
    }
}
