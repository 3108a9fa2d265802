/*
 * Draws a full-width row with an icon and a small text, both tinted with the theme's error colour.
 * It is shown inside the form's AnimatedVisibility, and the UiText is resolved with the supplied
 * Context.
 */
package app.account.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.text.UiText

@Composable
internal fun AnimatedVisibilityScope.AnimatedSubtitle(subtitleProvider: UiText?, context: Context) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The message is the form's inline error, so the icon and the text both use the error
        // colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
        // Falls back to empty text when the provider is null. That happens while the parent
        // AnimatedVisibility plays its exit after subtitleProvider has turned null.
        Text(
            text = subtitleProvider?.asString(context) ?: "",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
