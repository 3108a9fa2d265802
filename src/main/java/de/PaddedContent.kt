/*
 * Applies the innerPadding that Screen's Scaffold passes in to DetailContent's modifier, then
 * renders DetailContent with the same state.
 */
package de

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PaddedContent(uiState: TransferStatusUiState, innerPadding: PaddingValues) = DetailContent(
    modifier = Modifier.padding(innerPadding),
    uiState = uiState,
)
