/*
 * Shows the inline error row: an error-tinted icon beside the state's inline error message. The
 * message is resolved to text with the current context.
 */
package app.amount.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LocalAppColors

@Composable
internal fun ErrorTextContent(
    stateHolder: State<RequestPayAmountState>,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
        val context = LocalContext.current
        Text(
            text = stateHolder.value.inlineErrorMessage?.asString(context)
                ?: "",
            color = LocalAppColors.current.subTitleText,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
