/*
 * Draws a small label above a larger value, with an optional icon after the value. onClick is
 * attached only to that icon, so a row without an icon takes no clicks.
 */
package app.avatar.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.theme.TextStyles

@Composable
fun LabeledValueRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    icon:Int?=null,
    onClick: () -> Unit
) {
    // The caller's modifier comes first and the 16dp horizontal padding is added after it, so the
    // padding sits inside anything the caller sets, such as a background.
    Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            label,
            color = ColorPalette.textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = TextStyles.fontFamily
        )
        VerticalSpacer(6)
        Row (Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){

            Text(
                value,
                color = ColorPalette.textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = TextStyles.fontFamily
            )
            Spacer(Modifier.height(16.dp))
            // icon is a drawable resource id passed to painterResource. contentDescription is
            // null, so screen readers get no label for this clickable image.
            icon?.let { icon ->
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.clickable { onClick() })
            }
        }

        // Leaves 16dp below each row, so stacked rows are spaced apart without extra spacers from
        // the caller.
        Spacer(Modifier.height(16.dp))
    }
}
