package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The back action of a payment screen, kept across recompositions.
 */
@Composable
fun rememberBackCallback(callback: () -> Unit): () -> Unit = remember(callback) { callback }
