/*
 * Stateless helpers for reflective field lookup, sp-to-pixel conversion and drawable tinting; call
 * order does not matter.
 */
package ui.style

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import java.lang.reflect.Field

internal object ViewUtils2 {
    /**
     * Tries each name in order and returns the first declared field found, made accessible.
     * Failures are swallowed, and null means no name matched. Superclass fields are not searched,
     * because getDeclaredField looks only at clazz.
     */
    fun findField(clazz: Class<*>, vararg fields: String): Field? {
        for (field in fields) {
            try {
                return clazz.getDeclaredField(field).apply { isAccessible = true }
            } catch (ignored: Throwable) {
                // try the next candidate name
            }
        }

        return null
    }

    /**
     * Falls back to the system display metrics when context is null; integer must be non-null.
     */
    fun spToPx(integer: Int?, context: Context?): Float {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                integer!!.toFloat(),
                (context?.resources ?: Resources.getSystem()).displayMetrics
        )
    }

    /**
     * Vector drawables are tinted in place; any other drawable must be non-null and is wrapped
     * first.
     */
    fun tint(drawable: Drawable?, @ColorInt color: Int): Drawable {
        return when (drawable) {
            is VectorDrawableCompat -> drawable.apply { setTintList(ColorStateList.valueOf(color)) }
            is VectorDrawable -> drawable.apply { setTintList(ColorStateList.valueOf(color)) }
            // The wrapper is returned because it is the drawable that carries the tint.
            else -> DrawableCompat.wrap(drawable!!)
                    .also{
                        DrawableCompat.setTint(it, color)
                    }
        }
    }
}
