/*
 * Draws one option in a row of cards: a white card with an icon stacked above a small label, and a
 * click goes straight to onClick. Selection changes only the frame, never the content: an
 * unselected card is raised by a shadow, and a selected one lies flat with a thin outline in the
 * primary colour.
 */
package app.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.avatar.ui2.VerticalSpacer
import app.theme.AppTheme

// Selectable card showing an icon above a label; the selected card is flat and outlined.
@Composable
fun RowScope.OptionCard(
    selected: Boolean,
    @DrawableRes icon: Int,
    label: String,
    onClick: () -> Unit
) {
    // Weight 1 with fill makes sibling cards that use the same weight split the row width equally,
    // so three cards each get a third.
    Card(
        onClick = onClick,
        modifier = Modifier.weight(1f, fill = true),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = if (selected) 0.dp else 4.dp),
        border = BorderStroke(
            if (selected) 1.dp else 0.dp,
            if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
        )
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            // The icon has no content description, so accessibility relies on the label text below
            // it.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = AppTheme.colors.iconTint
            )
            VerticalSpacer(12.dp)
            Text(text = label, style = MaterialTheme.typography.bodySmall)
        }
    }
}
