/*
 * Builds a fixed-height title bar in Compose, with a ConstraintLayout that places a row (icon,
 * optional badge, title) above a divider. The divider comes from TitleBarDivider, which stacks two
 * images. TitleBar gives that divider a modifier constrained to the row's bottom. Callers supply
 * the title text, a modifier for the title alone, and a nullable click handler that decides
 * whether the icon reacts to taps.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import app.util4.empty
import com.app.velvilix.R

/**
 * A 60dp high bar with an icon, an optional badge and a title, followed by a divider.
 * The icon becomes clickable when [onClick] is not null; [modifier] applies to the title.
 */
@Composable
fun TitleBar(
    modifier: Modifier,
    title: String,
    iconRes: Int = 2131232342,
    imageModifier: Modifier = Modifier.size(20.dp),
    showBadge: Boolean = false,
    onClick: (() -> Unit)?
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colorResource(2131100212))
    ) {
        // Two references let the row and the divider be positioned relative to each other instead
        // of in sequence.
        val (row, divider) = createRefs()
        Row(
            modifier = Modifier.fillMaxSize().constrainAs(row) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, 10.dp)
                bottom.linkTo(parent.bottom)
            },
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131167237)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val painter = painterResource(iconRes)
            String.empty()
            // With a null handler the icon gets no clickable modifier at all, so it has no tap
            // feedback or click semantics.
            val clickableModifier = if (onClick != null) {
                imageModifier.clickable { onClick() }
            } else {
                imageModifier
            }
            Image(
                painter = painter,
                contentDescription = "",
                modifier = imageModifier.then(clickableModifier)
            )
            // The badge goes between the icon and the title, and the row's spacedBy gap applies to
            // it like any other child.
            if (showBadge) {
                Image(
                    painter = painterResource(2131232450),
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(2131167674))
                )
            }
            Text(
                text = title,
                modifier = modifier.padding(start = dimensionResource(2131167190)),
                style = TextStyle(
                    color = colorResource(2131101037),
                    fontSize = dimensionResource(2131167417).value.sp,
                    fontFamily = FontFamily(Font(R.font.font_primary_medium))
                )
            )
        }
        TitleBarDivider(
            Modifier.fillMaxWidth().constrainAs(divider) {
                // Because the row fills the full height, the divider's top lands on the bar's
                // bottom edge.
                top.linkTo(row.bottom)
            }
        )
    }
}

@Composable
fun TitleBarDivider(modifier: Modifier) {
    // Both images get the same height, and their resource ids are handed to Coil as the image
    // model.
    Column(modifier = modifier) {
        Image(
            painter = rememberAsyncImagePainter(2131231526),
            contentDescription = null,
            modifier = Modifier.height(dimensionResource(2131167354))
        )
        Image(
            painter = rememberAsyncImagePainter(2131231940),
            contentDescription = null,
            modifier = Modifier.height(dimensionResource(2131167354))
        )
    }
}
