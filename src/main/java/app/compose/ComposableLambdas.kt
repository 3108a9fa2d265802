/*
 * Shared composable lambdas: three draw nothing, for unused bar and snackbar slots, and one shows
 * the preview's empty placeholder.
 */
package app.compose

import androidx.compose.runtime.Composable
import preview.PreviewComposables

object ComposableLambdas {
    val emptyNavBar: @Composable () -> Unit = {}
    val emptyBottomBar: @Composable () -> Unit = {}
    val emptySnackbar: @Composable () -> Unit = {}
    val previewPlaceholder: @Composable () -> Unit = { PreviewComposables.previewEmpty() }
}
