package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * The app's click modifier: the element calls [onClick] when tapped.
 */
fun Modifier.customClickable(onClick: () -> Unit): Modifier = this.clickable(onClick = onClick)
