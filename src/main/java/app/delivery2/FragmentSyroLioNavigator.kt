/*
 * Function object that navigates the DeliveryOptionsFragment's NavController along the
 * actionOpenSyroLioSheet action each time it is invoked.
 */
package app.delivery2

import androidx.navigation.fragment.findNavController
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsFragment

internal class FragmentSyroLioNavigator(
    private val fragment: DeliveryOptionsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            R.id.actionOpenSyroLioSheet
        )
    }
}
