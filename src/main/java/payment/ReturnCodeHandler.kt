/*
 * When the activity returns RESULT_OK with non-null data, funds in using the token currently held
 * in cardToken; any other result is ignored.
 */
package payment

import android.app.Activity
import app.activity.ActivityResult2
import app.state.ValueHolderSource

class ReturnCodeHandler(
    private val viewModel: FundInViewModel,
    private val cardToken: ValueHolderSource<String>
) : (ActivityResult2) -> Unit {
    override fun invoke(it: ActivityResult2) {
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            viewModel.fundInViaCard(
                cardToken = cardToken.value
            )
        }
    }
}
