package app.forms

import adddetails.model.BeneficiaryModel
import android.view.View
import java.util.Locale

internal class EnabledStatusClickListener(
    private val item: BeneficiaryModel,
    private val onActiveClick: (BeneficiaryModel) -> Unit,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Disabled items never fire the callback, even when their status is active.
        if (!item.isEnabled) return

        val status = item.status
            .orEmpty()
            .lowercase(Locale.ROOT)

        // Case-insensitive match; a null status is treated as "" and does not match.
        if (status == "ACTIVE".lowercase(Locale.ROOT)) {
            onActiveClick.invoke(item)
        }
    }
}
