/*
 * Holds a shared composable that shows the select-a-card title in the theme's text color and
 * bodyMedium style; CardListScreen passes it to ItemList as the list header.
 */
package app.payment.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider
import com.app.velvilix.R

internal object TitleHolder {

    internal val titleLambda: @Composable () -> Unit = {

        Text(
            text = stringResource(id = R.string.select_a_card),
            color = ThemeProvider.colors.text,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    private val emptyTitle: @Composable () -> Unit = {}

}
