/*
 * Supplies a shared LazyItemScope composable that inserts a fixed 10 dp vertical gap inside a lazy
 * list.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SpacerHolder {
    internal val spacerLambda: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(10.dp))
    }
}
