/*
 * Lays out the bottom action bar as a full-width row with 16dp padding, inset above the navigation
 * bar. It holds a filled done button that calls onBack and an outlined share button that passes
 * the given view to onViewClick.
 */
package de

import com.app.velvilix.R
import android.view.View
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.ui2.filledButton
import app.avatar.ui2.outlinedButton

@Composable
fun ActionsColumn(
    onBack: () -> Unit,
    onViewClick: (View) -> Unit,
    view: View
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .navigationBarsPadding()
        .padding(16.dp)
) {
    // Weights 0.7 and 0.3 split the width left after the 16dp spacer, so the done button gets
    // seven tenths of it.
    filledButton(
        modifier = Modifier.weight(0.7f),
        text = stringResource(R.string.btn_done),
        onClick = { onBack() },
    )

    Spacer(modifier = Modifier.width(16.dp))

    outlinedButton(
        modifier = Modifier.weight(0.3f),
        text = stringResource(R.string.btn_share_with_friends),
        icon = R.drawable.vd_share,
        onClick = { onViewClick(view) },
    )
}
