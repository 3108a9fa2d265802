/*
 * Shows a centered progress spinner over a full-size box whose pointer handler keeps awaiting
 * events for as long as it is composed.
 */
@file:JvmName("EmptyScreen")

package app.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
internal fun renderEmpty(
    modifier: Modifier = Modifier
) {
    Box(
        // takes all pointer events so the content below can't be touched
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { collectStatus() }
    ) {
        // The caller's modifier styles only the spinner; the box always fills the space it is
        // given.
        CircularProgressIndicator(modifier = modifier.align(Alignment.Center))
    }
}
