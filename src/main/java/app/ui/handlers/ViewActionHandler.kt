/*
 * Serves two unrelated callbacks picked by action. Action 0 takes a View and a DisclaimerFragment
 * and navigates to the contacts screen. Any other action takes a BoxWithConstraintsScope and a
 * MutableState of PaymentUiState and returns a Dp taken from the box's maximum height. The
 * fragment field must hold the object that action expects, or the casts throw ClassCastException.
 */
package app.ui.handlers

import android.view.View
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.navigation.fragment.findNavController
import app.media5.hasDestination
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.account.changenumber.disclaimer.DisclaimerFragment
import payment.PaymentUiState

/**
 * Shared handler: action 0 navigates away from the disclaimer screen,
 * any other action computes a width from the payment state.
 */
class ViewActionHandler(
    val fragment: Any?,
    val action: Int,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        if (action != 0) {
            val boxScope = view as BoxWithConstraintsScope
            val uiState = fragment as MutableState<PaymentUiState>
            val isSplitPayment = uiState.value.isSplitPayment
            // For example, a maxHeight of 800 gives 680 dp when split payment is on or allowed,
            // and 560 dp otherwise.
            return Dp(
                if (isSplitPayment || uiState.value.allowSplitPayment) boxScope.maxHeight.value * 0.85f
                else boxScope.maxHeight.value * 0.7f
            )
        } else {
            view as View
            val fragment = fragment as DisclaimerFragment
            if (fragment.hasDestination(R.id.disclaimerFragment)) {
                fragment.findNavController().navigate(R.id.action_disclaimerFragment_to_contactsFragment, null, null, null)
            }
            return Unit
        }
    }
}
