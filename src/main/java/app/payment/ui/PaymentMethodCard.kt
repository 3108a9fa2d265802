/*
 * Draws a payment method tile inside a column with 12dp padding. The tile has an optional tinted
 * icon above an optional small label, and both come from the PaymentType's resources.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import payment.PaymentType
import app.theme.ThemeProvider

@Composable
internal fun ColumnScope.PaymentMethodCard(paymentMethod: PaymentType) {
    val iconRes = paymentMethod.iconRes
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A type without an icon resource shows no icon. The 4dp spacer below is still drawn, so
        // the label keeps the same vertical offset either way.
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = ThemeProvider.colors.iconTint
            )
        }
        Spacer(Modifier.height(4.dp))
        val labelRes = paymentMethod.labelRes
        // Without a label resource the tile shows only the icon and spacer. If both are missing,
        // the tile is an empty padded box 4dp high plus the padding.
        if (labelRes != null) {
            Text(
                text = stringResource(labelRes),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
