/*
 * Draws the bank's name as full-width text. The style is the theme's bodyMedium with size, weight
 * and font family overridden. The colour is the text colour from the app's ThemeProvider colour
 * set.
 */
package app.payment.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.payments.dto.BanksModel
import app.theme.GalteRoColors
import app.theme.TextStyles
import app.theme.ThemeProvider

class TitleTextContent(
    private val card: BanksModel,
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxWidth()
            val text = this.card.name.toString()
            val theme = p1.consume(LocalTypography) as Typography
            val defaultStyle = theme.bodyMedium
            // copy keeps every other bodyMedium setting, such as line height and letter spacing.
            // It replaces only the size (18 sp), the weight (bold) and the font family
            // (primaryStyles).
            val content = defaultStyle.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = TextStyles.primaryStyles
            )
            p1.startReplaceGroup(-305628384)
            // The colour set is read from the ThemeProvider.instance composition local, so the
            // nearest provider above this text decides the colour.
            val colors = p1.consume(ThemeProvider.instance) as GalteRoColors
            p1.endReplaceGroup()
            Text(
                text,
                modifier,
                colors.text,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                content,
                p1,
                48,
                0,
                65528
            )
        }
    }
}
