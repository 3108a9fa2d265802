/*
 * Draws a drawable resource as an icon with fixed padding, height and tint.
 */
package app.avatar.ui2

import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The icon has no content description, so accessibility services do not announce it.
 */
@Composable
fun LabelComposable(labelId: Int?, tintColor: Color) {
    Icon(
        painter = painterResource(labelId!!),
        contentDescription = null,
        modifier = Modifier.padding(start = 20.dp, end = 12.dp).height(22.dp),
        tint = tintColor,
    )
}
