package preview

import androidx.compose.runtime.Composable

/** Composables for previews; previewEmpty is the placeholder that draws nothing. */
object PreviewComposables {
    @Composable
    fun previewEmpty() {
    }
}
