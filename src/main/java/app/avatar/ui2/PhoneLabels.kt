package app.avatar.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The inline message of the phone and contact screens, shown while their error message is set.
 */
object PhoneLabels {

    @Composable
    fun showText(text: String, modifier: Modifier = Modifier) {
        Text(text = text, modifier = modifier, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}
