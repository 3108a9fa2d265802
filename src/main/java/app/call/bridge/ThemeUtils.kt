package app.call.bridge

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import app.call.SecureSettings

/**
 * Theme mode 0 and 2 count as night, and -1 follows the system; an absent context yields false.
 */
fun isNightModeEnabled(context: Context?): Boolean {
    val secureSettings = context?.let { SecureSettings(it) }
    return when {
        secureSettings?.themeMode == 0 && !isSystemDarkMode(context) -> false
        secureSettings?.themeMode == -1 && isSystemDarkMode(context) -> true
        else -> {
            val mode = secureSettings?.themeMode
            mode == 0 || mode == 2
        }
    }
}

fun isSystemDarkMode(context: Context?): Boolean {
    // 48 masks the night bits of uiMode: 16 is night off, 32 night on; without a context, night
    // off is assumed.
    val mode = if (context != null) context.resources.configuration.uiMode and 48 else 16

    return when (mode) {
        16 -> false
        32 -> true
        else -> false
    }
}

fun createProgressSpec(step: Color, indicatorWidth: Dp): BorderStroke {
    return BorderStroke(indicatorWidth, SolidColor(step))
}
