/*
 * Collects the view model's response stream for the fragment and updates the result views. A
 * non-empty response hides the input group and progress bar and shows the text, while an empty one
 * hides the result views and clicks regenerateButton.
 */
package app.ui.paragraphwriter

import app.ui.binding.ParagraphWriterAiBinding
import app.util4.hideView
import com.app.velvilix.ui.settings.fragment.explore.comeraai.paragraphwriter.ParagraphWriterAiFragment
import kotlinx.coroutines.flow.collectLatest

class ObserveResponseLambda(val fragment: ParagraphWriterAiFragment) {
    suspend operator fun invoke() {
        val viewModel: ParagraphWriterViewModel = fragment.viewModel

        // Because the flow replays one value, a new collector first receives the latest response.
        viewModel.responseStream.collectLatest { response ->
            val viewDataBinding = fragment.viewDataBinding
            if (response.isNotEmpty()) {
                (viewDataBinding as ParagraphWriterAiBinding).apply {
                    hideView(group)
                    hideView(progressBar)
                    tvParagraphResponse.text = response
                }
            } else {
                (viewDataBinding as ParagraphWriterAiBinding).apply {
                    hideView(scrollView)
                    hideView(tvParagraphResponse)
                    regenerateButton.performClick()
                }
            }
        }
    }
}
