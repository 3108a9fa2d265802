/*
 * Click handler that runs the policy fragment's navigator callback, if one is set, and then
 * dismisses the fragment.
 */
package app.cytatra.ui

import android.view.View
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy.CytaTraPolicyFragment

internal class PolicyDismissClickListener(
    val fragment: CytaTraPolicyFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.navigator?.invoke()
        fragment.dismiss()
    }
}
