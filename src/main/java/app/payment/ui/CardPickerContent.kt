/*
 * Renders the payout-source list once a resource has loaded. On a success resource it pads the
 * content, reads the loaded list and the selected payout source from the UI state, and hands them
 * to AccountListSection. A pick goes through a remembered SelectAndDismissHandler, which reports
 * the choice and then dismisses the picker. Any other resource state draws nothing.
 */
package app.payment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.payments.dto.PayoutSourceModel
import app.ui2.Resource
import payment.PaymentUiState

class CardPickerContent(
    private val modifierSource: PaddingValues,
    private val stateSource: PaymentUiState,
    private val onCardSelected: (PayoutSourceModel) -> Unit,
    private val onDismissed: () -> Unit,
) :
    (Resource, Composer, Int) -> Unit {
    override fun invoke(
        resource: Resource,
        composer: Composer,
        changed: Int,
    ) {
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(resource)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (resource is Resource.SuccessResource<*>) {
            val modifier = Modifier.padding(this.modifierSource)
            // The success data is cast to a nullable list, so a null payload reaches
            // AccountListSection as null instead of failing at the cast.
            val data = resource.data as List<PayoutSourceModel>?
            val source = this.stateSource.selectedPayoutSource
            val content = ChatViewModel.headerContent
            composer.startReplaceGroup(1120098179)
            val onCardSelected = this.onCardSelected
            val onDismissed = this.onDismissed
            // The handler is rebuilt whenever either callback changes, so it does not keep calling
            // an outdated onCardSelected or onDismissed.
            val invalid = composer.changed(onCardSelected) or composer.changed(onDismissed)
            var localOnSelected = composer.rememberedValue()
            if (invalid || localOnSelected == Composer.Empty) {
                localOnSelected = SelectAndDismissHandler(onDismissed, onCardSelected)
                composer.updateRememberedValue(localOnSelected)
            }
            composer.endReplaceGroup()
            PaymentAccountSections.AccountListSection(
                modifier,
                data,
                content,
                source,
                localOnSelected as (PayoutSourceModel) -> Unit,
                composer,
                384
            )
        }
    }
}
