/*
 * Renders the transfer receipt screen from a TransferStatusUiState. Screen sets up a Scaffold with
 * the back title bar, the done/share bar and the padded detail body. DetailContent stacks the
 * header image, the amount, a name card, and label/value rows split by a dashed divider, and ends
 * with the transfer note. Null state fields are shown as empty text rather than left out, so
 * missing data keeps the same rows.
 */
package de

import com.app.velvilix.R
import android.graphics.DashPathEffect
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ui2.VerticalSpacer
import app.compose.Scaffold
import app.text.annotatedText
import app.theme.AppTypography
import app.theme.AvatarBackground
import app.theme.ScreenBackground
import app.util4.empty
import app.ui3.utcToLocalDateTime

@Composable
fun DashedDivider() {
    // The dash pattern is 60px on and 60px off, with a 10px phase, so the pattern starts 10px into
    // the first dash. It is converted to a Compose path effect for the canvas.
    val pathEffect = DashPathEffect(floatArrayOf(60f, 60f), 10f).toComposePathEffect()
    val color = colorResource(id = R.color.theme_md_theme_dark_primary)

    // A 1dp-high, full-width canvas. The line is drawn at its top edge with zero stroke width,
    // which draws as a hairline.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
        onDraw = remember(color, pathEffect) {
            // The draw callback is rebuilt only when color or the path effect differs from the
            // previous composition.
            DashedLineCanvas(
                color = color,
                pathEffect = pathEffect,
            )
        },
    )
}

@Composable
fun Screen(
    uiState: TransferStatusUiState,
    onBack: () -> Unit,
    onViewClick: (View) -> Unit
) {
    // Holds the hosting View, not a Context. It is handed to the share button, so onViewClick
    // receives this screen's view.
    val context = LocalView.current

    // With enabled set to false, this handler does not intercept system back presses. They go to
    // the default handling, not to onBack.
    BackHandler(enabled = false) { onBack() }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ActionButton(onBack = onBack) },

        bottomBar = {
            ActionsColumn(
                view = context,
                onBack = onBack,
                onViewClick = onViewClick
            )
        },
    ) { innerPadding ->
        PaddedContent(uiState = uiState, innerPadding = innerPadding)
    }
}

@Composable
fun DetailContent(modifier: Modifier, uiState: TransferStatusUiState) {
    val context = LocalContext.current
    // The background is applied before the padding, so the screen color also fills the 16dp border
    // around the content.
    Column(
        modifier = modifier
            .background(ScreenBackground)
            .padding(16.dp)
            .fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.vd_transfer_header),
            contentDescription = String.empty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
        )

        Text(
            text = stringResource(R.string.text_transfer_header),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.theme_md_theme_light_onErrorContainer),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Text(
            text = uiState.transferAmount ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.theme_md_theme_dark_surfaceContainer),
            fontSize = 22.sp,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.text_transfer_details),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = colorResource(id = R.color.theme_md_theme_light_onErrorContainer),
            fontSize = 14.sp,
        )

        Spacer(modifier = Modifier.height(6.dp))
        // phoneNumber goes in as SectionHeader's label and userName as its time parameter. So the
        // card's top line and badge letters come from userName, and the phone number is the second
        // line.
        SectionHeader(uiState.phoneNumber, uiState.userName)
        Spacer(modifier = Modifier.height(16.dp))

        LabelValueRow(stringResource(R.string.text_transaction_id), uiState.transactionId ?: "")

        // The dashed divider separates the transaction id from the remaining rows, with 16dp above
        // it and 10dp below.
        VerticalSpacer(16.dp)
        DashedDivider()
        VerticalSpacer(10.dp)
        // The raw transferDate string, or an empty string when it is null, is passed with the
        // local context to utcToLocalDateTime. Its result is shown as the value.
        LabelValueRow(
            stringResource(R.string.text_date_time),
            utcToLocalDateTime(context, uiState.transferDate ?: ""),
        )

        VerticalSpacer(10.dp)

        LabelValueRow(stringResource(R.string.text_kw_receiver), uiState.userName ?: "")

        VerticalSpacer(10.dp)

        Text(
            text = stringResource(R.string.text_kw_transfer_note),
            color = colorResource(id = R.color.theme_md_theme_light_onErrorContainer),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // A long transferNote wraps onto several lines under its label.
        Text(
            text = uiState.transferNote ?: "",
            color = colorResource(id = R.color.theme_md_theme_dark_surfaceContainer),
            fontSize = 14.sp,
        )
    }
}

/**
 * Draws a rounded card with a 40dp circular badge and two stacked lines: time on top and label
 * below. The background and its shape are set before the padding, so the rounded fill includes the
 * 12dp inset.
 */
@Composable
fun SectionHeader(label: String?, time: String?) {
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.section_header_background), RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Round badge showing the first two letters
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(AvatarBackground)
                .size(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The badge text is the first two characters of time, uppercased. For "abcd" it shows
            // "AB"; a one-character value shows just that character, and null shows nothing.
            Text(
                text = (time?.take(2) ?: "")
                    .uppercase(),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyMedium,
            )
        }

        // weight(1f) gives the text column all the width left after the badge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp)
        ) {
            Text(
                text = time ?: "",
                color = colorResource(id = R.color.theme_md_theme_dark_surfaceContainer),
                fontSize = 14.sp,
                style = AppTypography.titleMedium,
            )
            Text(
                text = label ?: "",
                color = colorResource(id = R.color.theme_md_theme_light_onErrorContainer),
                fontSize = 14.sp,
                style = AppTypography.bodyMedium,
            )
        }
    }
}

/**
 * Shows one label/value pair in two equal-width halves. The label is left-aligned in medium
 * weight, and the value is right-aligned after passing through annotatedText.
 */
@Composable
fun LabelValueRow(
    label: String,
    value: String,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.theme_md_theme_light_onErrorContainer),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
        )
        Text(
            annotatedText(value),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.theme_md_theme_dark_surfaceContainer),
            fontSize = 14.sp,
            textAlign = TextAlign.End,
        )
    }
}
