/*
 * Font families and the Material 3 typography built from them. The primary family backs every
 * typography style and the fontFamily getter, while the secondary family holds a single regular
 * face. ThemedContent hands this typography to MaterialTheme, so any change here affects all text
 * drawn inside it.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.app.velvilix.R

object TextStyles {
    /**
     * Compose picks the face whose weight matches the requested one. Here ExtraLight requests are
     * served by the semibold file, and weights with no entry are matched to one of the listed
     * faces.
     */
    val primaryStyles =
        FontFamily(
            Font(R.font.font_primary_regular, FontWeight.Normal),
            Font(R.font.font_primary_bold, FontWeight.Bold),
            Font(R.font.font_primary_light, FontWeight.Light),
            Font(R.font.font_primary_medium, FontWeight.Medium),
            Font(R.font.font_primary_semibold, FontWeight.SemiBold),
            Font(R.font.font_primary_semibold, FontWeight.ExtraLight),
            Font(R.font.font_primary_semibold, FontWeight.SemiBold),
        )

    /** The family text set outside the typography is drawn in. */
    val fontFamily: FontFamily get() = primaryStyles

    /**
     * Only a Normal weight face is listed, so bold or other weights requested from this family
     * have no dedicated file.
     */
    val secondaryStyles =
        FontFamily(
            Font(R.font.font_secondary_regular, FontWeight.Normal),
        )

    /**
     * Arguments are positional in the Typography constructor's order: display, headline, title,
     * body and label, each running large, medium, small. So 57 sp becomes displayLarge and the
     * last entry, 11 sp bold, becomes labelSmall; reordering these lines reassigns the roles.
     */
    val typography =
        Typography(
            TextStyle(fontSize = 57.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
            TextStyle(fontSize = 45.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
            TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
            TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal, fontFamily = primaryStyles),
            TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Normal, fontFamily = primaryStyles),
            TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, fontFamily = primaryStyles),
            TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = primaryStyles),
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = primaryStyles),
            TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = primaryStyles),
            TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
            TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
            TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = primaryStyles),
        )
}
