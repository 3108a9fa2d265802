package app.avatar.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The inline message of the phone and contact screens, shown while their error message is set.
 */
object PhoneLabels {

    @Composable
    fun showText(text: String) {
        Text(text = text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}
