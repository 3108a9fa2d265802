package app.promotional

import com.app.velvilix.ui.promotionalpopup.PromotionalPopUpDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Auto-close of the pop-up: waits the campaign's display time (seconds, Rules.displayTime), then
 * closes the dialog the way its close icon does.
 */
class PromotionalPopUpCoroutine(private val fragment: PromotionalPopUpDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val displayTime = fragment.viewModel.campaigns.value?.firstOrNull()?.rules?.displayTime ?: 0
        delay(displayTime * 1000L)
        fragment.dismissAllowingStateLoss()
    }
}
