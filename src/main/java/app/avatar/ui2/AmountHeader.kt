package app.avatar.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppFontFamily
import com.app.velvilix.R

/** The amount a screen is about, after its currency ("AED 50"). */
@Composable
fun AmountHeader(modifier: Modifier, amount: String, currency: String?) {
    Text(listOfNotNull(currency, amount).joinToString(" "), modifier, style = MaterialTheme.typography.headlineMedium,
        fontFamily = AppFontFamily)
}

/** An inline error line under a field. */
@Composable
fun ErrorText(message: String) {
    Text(message, Modifier.padding(horizontal = 24.dp), color = MaterialTheme.colorScheme.error)
}

/** The wallet upgrade row a screen offers when its limits need a higher wallet type. */
@Composable
fun ActionRow(modifier: Modifier, onClick: () -> Unit) {
    Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(24.dp)) {
        Text(stringResource(R.string.text_upgrade_wallet))
    }
}
