/*
 * Supplies the app's themed button composables and a row with a title and an icon. The icon
 * variant of outlinedButton delegates to the base overload through its content slot, and
 * changeButton shows ChangeLabel inside a text button. Filled and outlined buttons draw their text
 * with ButtonLabel and pass the color to it explicitly.
 */
package app.avatar.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import app.theme.AppTheme
import app.ui.label.ButtonLabel
import com.app.velvilix.R

@Composable
fun outlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    width: Int? = null,
    height: Int? = null,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    val textColor = AppTheme.colors.text
    // A supplied content slot replaces the default label entirely, so text, width and height then
    // have no effect on what is drawn.
    val buttonContent: @Composable () -> Unit = content ?: {
        ButtonLabel(text = text, width = width, height = height, color = textColor)
    }
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.extraLarge,
        border = BorderStroke(1.dp, color = AppTheme.colors.text),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppTheme.colors.text)
    ) {
        buttonContent()
    }
}

/**
 * The outlined button with an icon drawn before its label.
 */
@Composable
fun outlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
    onClick: () -> Unit
) {
    // Passes no enabled, width or height, so this variant is always enabled and its label gets
    // null width and height.
    outlinedButton(modifier = modifier, text = text, content = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The description is null, which leaves the label beside the icon as the only text for
            // accessibility services.
            Image(painter = painterResource(icon), contentDescription = null)
            ButtonLabel(text = text, width = null, height = null, color = AppTheme.colors.text)
        }
    }, onClick = onClick)
}

@Composable
fun filledButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    width: Int? = null,
    height: Int? = null,
    onClick: () -> Unit
) {
    val buttonColor: Color = when {
        enabled -> MaterialTheme.colorScheme.primary
        !enabled -> MaterialTheme.colorScheme.tertiary
        else -> Color.Unspecified
    }
    val textColor: Color = when {
        enabled -> Color.White
        !enabled -> Color(0xFFAAACB7)
        else -> Color.Unspecified
    }
    Button(
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.extraLarge,
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor, disabledContainerColor = buttonColor),
        onClick = onClick) {

        // The text color goes straight to ButtonLabel, so the color chosen above for each state is
        // the one drawn.
        ButtonLabel(text = text, width = width, height = height, color = textColor)
    }
}

@Composable
fun changeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The label text is fixed inside ChangeLabel, so callers can only set the modifier and the
    // click action.
    TextButton(onClick = onClick, modifier = modifier) {
        ChangeLabel()
    }
}

/**
 * Every parameter has a default, so a call with no arguments shows the network_settings string and
 * the ic_save_image drawable at 20 dp.
 */
@Composable
fun iconTitleColumn(
    titleRes: Int = R.string.network_settings,
    iconRes: Int = R.drawable.ic_save_image,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    fontFamily: FontFamily = AppFontFamily,
    fontWeight: FontWeight = FontWeight.W600,
    iconSize: Dp = 20.dp
) {
    // fillMaxWidth with SpaceBetween pushes the title to the start and the image to the end.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(titleRes),
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize)
        )
    }
}
