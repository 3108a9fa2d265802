package app.forms

import adddetails.model.BeneficiaryModel
import android.view.View
import java.util.Locale

class ActiveStatusClickListener(
    private val item: BeneficiaryModel,
    private val onActiveClick: (BeneficiaryModel) -> Unit,
) : (View) -> Unit {

    /**
     * A null status becomes "", which never matches, so the callback is not run.
     */
    override fun invoke(view: View) {
        val status = item.status
            .orEmpty()
            .lowercase(Locale.ROOT)

        // Both sides are lowercased with ROOT, so "Active" and "ACTIVE" both match, whatever the
        // device locale.
        if (status == "ACTIVE".lowercase(Locale.ROOT)) {
            onActiveClick.invoke(item)
        }
    }
}
