/*
 * Provides three Compose text-field composables with one shared look. Each shows an optional label
 * above a single-line Material 3 TextField that has a 1dp rounded border, no indicator line, an
 * optional 22dp leading icon, and a FocusRequester that pulls focus in when the field becomes
 * read-only. OutlinedTextField works on plain String values, while TextFieldWithIcon works on
 * TextFieldValue so callers keep the selection. DecoratedTextField is an amount preset over
 * TextFieldWithIcon: it fixes the icon, decimal keyboard, mask transformation and end-aligned
 * text, and filters edits against length limits before they reach the caller.
 */
package app.avatar.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import app.theme.AppTypography
import app.theme.LocalAppColors
import com.app.velvilix.R
import text.MaskTransformation

/**
 * A decimal amount field with a fixed leading icon, end-aligned text and limits on
 * the integer digits and the overall length.
 */
@Composable
fun DecoratedTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    placeholder: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxIntegerDigits: Int = 12,
    maxLength: Int = 19
) {
    val labelStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily)
    val textStyle = AppTypography.bodyLarge.copy(textAlign = TextAlign.End)
    val iconColor = Color(0xFF24283B)
    // When enabled, the border matches the background colour the field uses as its focused and
    // unfocused container; when disabled, it switches to the hint colour.
    val borderColor = if (enabled) LocalAppColors.current.background else LocalAppColors.current.hint

    // Only passes on edits that keep within the digit and length limits.
    val limitedOnValueChange = remember(value, maxIntegerDigits, maxLength, onValueChange) {
        { newValue: TextFieldValue ->
            if (newValue.text == value.text) {
                // The text is unchanged, so only the selection or composition moved. This passes
                // even if the current text already breaks the limits, so the cursor stays movable.
                // Because value is a remember key, the lambda is rebuilt for each new value and
                // always compares against the current text.
                onValueChange(newValue)
            } else {
                // Counts every character before the first '.', or the whole text if there is none,
                // so signs or separators count too. With the defaults, "1234567890123.5" gives 13,
                // which is over 12, so the edit is dropped; "123456789012.5" gives 12 and passes.
                val integerDigits = newValue.text.substringBefore('.').length
                // Both checks run on the raw text, not the masked form shown on screen. A rejected
                // edit is never reported, so the field keeps showing the caller's previous value.
                if (newValue.text.length <= maxLength && integerDigits <= maxIntegerDigits) {
                    onValueChange(newValue)
                }
            }
        }
    }

    // The disabled container is transparent, so a disabled amount field shows no fill, only the
    // hint-coloured border. The 60dp minimum height applies to the whole label-and-field column.
    TextFieldWithIcon(
        modifier = modifier.heightIn(min = 60.dp),
        value = value,
        onValueChange = limitedOnValueChange,
        // drawable resource id
        icon = R.drawable.ic_amount_field,
        label = label,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        placeholder = placeholder,
        visualTransformation = MaskTransformation(),
        textStyle = textStyle,
        labelStyle = labelStyle,
        enabled = enabled,
        readOnly = readOnly,
        color = Color.Transparent,
        borderColor = borderColor,
        iconColor = iconColor
    )
}

/**
 * A labelled single-line text field with a border and an optional leading icon.
 */
@Composable
fun OutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    icon: Int?,
    label: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    placeholder: String,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    labelStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    color: Color = LocalAppColors.current.background,
    borderColor: Color = LocalAppColors.current.background,
    iconColor: Color = Color(0xFF5A5D72)
) {
    // Built every time but passed only when icon is non-null, so TextField reserves no leading
    // slot for fields without an icon.
    val leadingIcon: @Composable () -> Unit = {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 20.dp, end = 12.dp)
                    .size(22.dp),
                tint = iconColor
            )
        }
    }

    // Remembered so the same requester stays attached to the TextField across recompositions; the
    // effect below calls it.
    val controller = remember { FocusRequester() }

    // Moves focus into the field while readOnly is set.
    LaunchedEffect(readOnly) {
        // The effect restarts whenever readOnly changes. Focus is therefore requested on first
        // composition with readOnly true and on each switch from false to true, never when
        // switching back.
        if (readOnly) {
            controller.requestFocus()
        }
    }

    // Shared by the gap between label and field and by the corner radius of both the border and
    // the field shape.
    val paddingSize = 12.dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(paddingSize),
        horizontalAlignment = Alignment.Start
    ) {
        // With no label the column holds one child, so spacedBy adds no gap above the field.
        if (label != null) {
            Text(
                text = label,
                color = LocalAppColors.current.text,
                style = labelStyle
            )
        }

        // The border uses the same rounded shape as the field, so the outline follows its corners.
        // Indicator colours are transparent, leaving the border as the only outline. Height is
        // capped at 50dp. The placeholder reuses textStyle and fills the width, so it aligns like
        // the entered text.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .focusRequester(controller)
                .fillMaxWidth()
                .heightIn(max = 50.dp)
                .border(1.dp, SolidColor(borderColor), RoundedCornerShape(paddingSize)),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current.hint,
                    style = textStyle
                )
            },
            leadingIcon = if (icon == null) null else leadingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            shape = RoundedCornerShape(paddingSize),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = LocalAppColors.current.background,
                unfocusedContainerColor = LocalAppColors.current.background,
                disabledContainerColor = color,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}

/**
 * A labelled single-line text field for [TextFieldValue] input with a border and an
 * optional leading icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextFieldWithIcon(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    icon: Int?,
    label: String?,
    keyboardOptions: KeyboardOptions,
    placeholder: String,
    visualTransformation: VisualTransformation,
    textStyle: TextStyle,
    labelStyle: TextStyle,
    enabled: Boolean,
    readOnly: Boolean,
    color: Color,
    borderColor: Color,
    iconColor: Color
) {
    // Null rather than an empty lambda when icon is null, so TextField reserves no leading slot.
    val leadingIcon: (@Composable () -> Unit)? = if (icon != null) {
        {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 20.dp, end = 12.dp)
                    .size(22.dp),
                tint = iconColor
            )
        }
    } else {
        null
    }

    // Same focus handling as OutlinedTextField: the remembered requester is attached below and
    // asked for focus when readOnly turns true.
    val controller = remember { FocusRequester() }

    // Moves focus into the field while readOnly is set.
    LaunchedEffect(readOnly) {
        if (readOnly) {
            controller.requestFocus()
        }
    }

    // Spacing and corner radius are both 12dp, matching OutlinedTextField.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (label != null) {
            Text(
                text = label,
                color = LocalAppColors.current.text,
                style = labelStyle
            )
        }

        // Passes the full TextFieldValue through, so selection-only changes also reach
        // onValueChange. DecoratedTextField's filter relies on this when it lets unchanged text
        // through.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .focusRequester(controller)
                .fillMaxWidth()
                .heightIn(max = 50.dp)
                .border(1.dp, SolidColor(borderColor), RoundedCornerShape(12.dp)),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current.hint,
                    style = textStyle
                )
            },
            leadingIcon = leadingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = LocalAppColors.current.background,
                unfocusedContainerColor = LocalAppColors.current.background,
                disabledContainerColor = color,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
    }
}
