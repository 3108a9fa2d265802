/*
 * Lays out a screen of step rows above an optional Skip link and a bottom button, with each row
 * showing a tinted icon beside three lines of text. The list is built lazily, and each index goes
 * through a StepItemsRenderer that draws its step with renderStep. Both actions report to one
 * listener through a Boolean.
 */
@file:JvmName("NavStepComposables")

package app.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ui2.PrimaryButton
import app.avatar.ui2.VerticalSpacer
import kyc.KycStepInfo
import app.theme.AccentColor
import app.theme.AppTypography
import app.theme.BodyTextColor
import app.theme.LabelColor

/**
 * Draws one step row: a 36 dp icon tinted with the accent color and described by the step title,
 * then 24 dp of space, then the title, main text and description stacked 2 dp apart.
 */
@Composable
fun renderStep(step: KycStepInfo) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(step.iconResId),
            contentDescription = step.title,
            modifier = Modifier.size(36.dp),
            colorFilter = ColorFilter.tint(AccentColor)
        )
        Spacer(modifier = Modifier.width(24.dp))
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(step.title, color = LabelColor, fontSize = 11.sp, fontWeight = FontWeight.W500)
            Text(step.mainText, color = BodyTextColor, fontSize = 14.sp, fontWeight = FontWeight.W600)
            Text(step.description, color = BodyTextColor, fontSize = 12.sp, fontWeight = FontWeight.W500)
        }
    }
}

/**
 * navActionListener gets true from the Skip link and false from the bottom button, so callers must
 * branch on the flag.
 */
@Composable
internal fun renderNavList(
    modifier: Modifier,
    items: List<KycStepInfo>,
    verticalLayout: Boolean,
    navActionListener: (Boolean) -> Unit
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives the list only the height left after the Skip link and the button, so
        // those stay at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Item i of items.size asks the renderer for steps[i]; the list and the renderer share
            // one list, so every index stays in range.
            val renderer = StepItemsRenderer(items)
            items(items.size) { index ->
                with(renderer) { renderItem(index) }
            }
        }

        // Skip appears only when verticalLayout is true; otherwise the button sits directly under
        // the list.
        if (verticalLayout) {
            Text(
                "Skip",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(4.dp)
                    .clickable { navActionListener(true) },
                color = Color.DarkGray,
                style = AppTypography.labelSmall
            )
            VerticalSpacer(8)
        }

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            text = stringResource(R.string.not_your_account),
            onClick = { navActionListener(false) }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
