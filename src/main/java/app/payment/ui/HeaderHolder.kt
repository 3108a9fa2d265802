/*
 * Holds a shared composable that draws the payment title in the theme's text color and bodyMedium
 * typography.
 */
package app.payment.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider
import com.app.velvilix.R

internal object HeaderHolder {

    /**
     * Initialized once with the object, so every caller passes the same lambda instance.
     */
    internal val headerLambda: @Composable () -> Unit = {

        Text(
            text = stringResource(id = R.string.payment),
            color = ThemeProvider.colors.text,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    private val emptyContent: @Composable () -> Unit = {}


}
