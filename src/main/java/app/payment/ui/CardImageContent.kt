/*
 * Draws one bank's logo as a 48 dp square with 12 dp rounded corners over the palette background.
 * It loads the image asynchronously from the logo URL, using the image loader provided by the
 * composition. The bank name is used as the image's content description.
 */
package app.payment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.payments.dto.BanksModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImageState
import coil.compose.DefaultModelEqualityDelegate
import coil.compose.ImageLoaderProvidableCompositionLocal
import coil.compose.LocalImageLoader
import colors.Palette

class CardImageContent(
    private val card: BanksModel,
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Empty when the logo is missing
            val logoUrl = this.card.logo.orEmpty()
            val modifier2 = Modifier.size(48.dp)
            // The clip comes before the background, so both the background and the image stay
            // inside the same rounded shape.
            val modifier3 = modifier2.clip(RoundedCornerShape(12.dp)).background(
                /* color = */ Palette.background,
                /* shape = */ RoundedCornerShape(12.dp)
            )
            val description = this.card.name
            p1.startReplaceableGroup(1451072229)
            val transform = AsyncImagePainter.DefaultTransform
            val alignment = Alignment.Center
            val contentScale = ContentScale.Fit
            val equalityDelegate = DefaultModelEqualityDelegate
            // The loader comes from the LocalImageLoader composition local, so a provider higher
            // in the tree can replace it.
            val imageLoader = ImageLoaderProvidableCompositionLocal.getCurrent(LocalImageLoader, p1)
            p1.startReplaceableGroup(2032051394)
            // Fit scales the logo to lie wholly inside the 48 dp box without cropping, and Center
            // splits any spare space evenly. For example, a 96x48 logo is drawn at 48x24, leaving
            // 12 dp above and below.
            AsyncImage(
                /* state = */ AsyncImageState(logoUrl, equalityDelegate, imageLoader),
                /* contentDescription = */ description,
                /* modifier = */ modifier3,
                /* transform = */ transform,
                /* onState = */ null,
                /* alignment = */ alignment,
                /* contentScale = */ contentScale,
                /* alpha = */ 1.0F,
                /* colorFilter = */ null,
                /* filterQuality = */ FilterQuality.Low,
                /* clipToBounds = */ true,
                p1,
                0,
                0
            )
            // Groups close in reverse of the order they were opened, inner first. The composer
            // requires the start and end calls to stay balanced.
            p1.endReplaceableGroup()
            p1.endReplaceableGroup()
        }
    }
}
