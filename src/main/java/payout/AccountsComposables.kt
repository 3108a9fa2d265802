package payout

import com.app.velvilix.R
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemeProvider

object AccountsComposables {

    /**
     * Kept in one object so the same header lambda instance is reused on every pass.
     */
    val headerLambda: @Composable LazyItemScope.() -> Unit = { HeaderTextComposable() }
}

@Composable
fun HeaderTextComposable() {
    // Colour comes from the theme and the type style from the composition local, so both follow
    // theme changes.
    val text = stringResource(R.string.select_account)
    val style = MaterialTheme.typography.bodyMedium
    val viewStyle = ThemeProvider.colors.text
    Text(
        text,
        color = viewStyle,
        style = style
    )
}
