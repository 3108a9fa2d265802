/*
 * Converts chat text sizes to sp and scales them by the chat font size chosen in stored
 * preferences.
 */
package app.settings.prefs

import android.content.Context
import android.os.Build
import android.util.TypedValue
import app.call.SecureSettings as PreferenceManager2

class FontScaler(val preferenceManager: PreferenceManager2) {

    /**
     * Read once at construction, using the stored int as an index into the three entries; a value
     * outside 0 to 2 throws.
     */
    var fontSize: ChatFontSize = ChatFontSize.entries[preferenceManager.getInt2(1, "chat_font_size")]

    // Returns the size in sp, scaled by the chosen chat font size.
    fun scaleFor(context: Context, scaledFont: Float, kind: ScaleKind): Float =
        when (kind) {
            ScaleKind.Pixel -> {
                val metrics = context.resources.displayMetrics
                // From API 34 the platform converts pixels to sp; older versions divide by
                // scaledDensity, returning 0 instead of Infinity when density is zero. For
                // example, 30 px at density 2 gives 15 sp, and LARGE makes that 18.75.
                val scaled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, scaledFont, metrics)
                } else {
                    @Suppress("DEPRECATION")
                    val scaledDensity = metrics.scaledDensity
                    if (scaledDensity == 0.0f) 0.0f else scaledFont / scaledDensity
                }
                scaled * fontSize.multiplier
            }
            // Input is already in sp, so only the multiplier applies: 16 with SMALL gives 12.
            ScaleKind.SP -> fontSize.multiplier * scaledFont
        }


    enum class ScaleKind {
        Pixel,
        SP
    }
}
