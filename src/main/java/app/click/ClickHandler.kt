package app.click

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The click handler the transfer screen's buttons and icons take: [onClick], kept across
 * recompositions while it stays the same.
 */
@Composable
fun rememberClickHandler(onClick: () -> Unit): () -> Unit = remember(onClick) { onClick }
