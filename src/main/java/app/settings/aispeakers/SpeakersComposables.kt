/*
 * Composable lambda that draws the right-arrow drawable padded by the small_10 dimension. It is
 * declared with an AnimatedVisibilityScope receiver, so it can be passed as the content of
 * AnimatedVisibility.
 */
package app.settings.aispeakers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.app.velvilix.R

val arrowIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painterResource(R.drawable.ic_arrow_right),
        "",
        Modifier.padding(dimensionResource(R.dimen.small_10)),
    )
}
