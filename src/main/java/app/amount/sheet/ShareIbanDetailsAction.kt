/*
 * Builds a text of IBAN detail lines from a loaded result and passes it to the activity's share
 * flow.
 */
package app.amount.sheet

import android.content.Context
import androidx.compose.runtime.MutableState
import app.account.model.PhoneContact
import app.ui2.Resource
import app.ui3.shareText
import app.compose.util.findActivity

class ShareIbanDetailsAction(private val state: MutableState<Any?>, private val context: Context) : () -> Unit {
    override fun invoke() {
        // The state must hold a SuccessResource wrapping a PhoneContact; any other value makes
        // these casts throw.
        val successResource = state.value as Resource.SuccessResource<*>
        val response = successResource.data as PhoneContact
        // Writes one line per field, so two fields give "t1: v1\nt2: v2".
        val textToShare = response.result.fields.joinToString(
            separator = "\n",
            prefix = "",
            postfix = "",
            transform = IbanDetailLineFormatter()
        )

        val activity = context.findActivity()
        if (activity != null) {
            shareText(activity, textToShare)
        }
    }

}
