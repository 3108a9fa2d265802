/*
 * Click handler that ignores the clicked view and passes its stored country item to the stored
 * callback.
 */
package app.ui.adapters

import adddetails.model.CountryModel
import android.view.View

class LambdaCaptureClass(
    val lambdaTarget: (CountryModel) -> Unit,
    val item: CountryModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        lambdaTarget(item)
    }
}
