/*
 * Returns payout-card row content that draws a white icon on an accent-colored rectangle only for
 * an inactive payout; for any other payout it emits nothing.
 */
package app.payment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.payments.dto.PayoutSourceModel
import app.theme.LocalAppColors

fun PayoutInfoCardContent(payout: PayoutSourceModel): @Composable RowScope.() -> Unit = {
    if (payout.isInactive()) {
        // Padding comes after background, so the color also fills the 22 dp margin around the
        // icon.
        Icon(
            painter = painterResource(2131233088),
            contentDescription = null,
            modifier = Modifier
                .background(LocalAppColors.current.accent, RectangleShape)
                .padding(22.dp),
            tint = Color.White
        )
    }
}
