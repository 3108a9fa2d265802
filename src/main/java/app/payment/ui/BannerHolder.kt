/*
 * Keeps one shared composable that shows a header message, with status and body text taken from
 * string resources.
 */
package app.payment.ui

import com.app.velvilix.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.payment.card.HeaderMessageView

internal object BannerHolder {

    /**
     * The AnimatedVisibilityScope receiver means it runs as AnimatedVisibility content; the scope
     * itself goes unused.
     */
    internal val bannerLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        HeaderMessageView.showHeaderMessage(
            modifier = Modifier.padding(vertical = 8.dp),
            status = stringResource(R.string.header_message),
            message = stringResource(R.string.header_message_body),
            textStyle = 14.sp
        )
    }
}
