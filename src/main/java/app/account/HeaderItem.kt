/*
 * Draws a full-width logo image with no content description, a third as tall as the padding value
 * and scaled to fit without cropping.
 */
package app.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun HeaderItem(padding: Float) {
    Image(
        painter = painterResource(R.drawable.bridge_logo_v2),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height((padding / 3).dp),
        contentScale = ContentScale.Fit
    )
}
