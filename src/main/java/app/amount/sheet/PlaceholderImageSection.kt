/*
 * Draws one placeholder image, centred horizontally inside a box that fills the available width.
 */
package app.amount.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.app.velvilix.R
import app.ui3.ensureReceiver

@Composable
fun PlaceholderImage(
    modifier: Modifier = Modifier,
    items: List<AmountSelectorItem>,
    onItemClick: (AmountSelectorItem) -> Unit,
    onDismiss: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.placeholder_image),
            contentDescription = String.ensureReceiver(),
            modifier = Modifier.size(220.dp, 110.dp)
        )
    }
}
