/*
 * Builds the screen's top bar: a title bar padded below the status bar, with a back-arrow icon
 * that calls onBack and the transfer receipt string as its title.
 */
package de

import com.app.velvilix.R
import app.avatar.ui2.ActionContent
import app.avatar.ui2.TitleBarWithActions
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun ActionButton(
    onBack: () -> Unit
) = TitleBarWithActions(
    modifier = Modifier.statusBarsPadding(),
    content = ActionContent.IconContent({ onBack() }, R.drawable.vd_back_arrow),
    title = stringResource(R.string.text_transfer_detail_receipt),
)
