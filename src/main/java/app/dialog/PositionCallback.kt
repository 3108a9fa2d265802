package app.dialog

import com.galtero.sdk.bottomDialogs.utility.ServicesBottomSheet

/**
 * Closes the sheet first, then passes the tapped position to its serviceModel.
 */
class PositionCallback(private val sheet: ServicesBottomSheet) : (Int) -> Unit {
    override fun invoke(position: Int) {
        sheet.dismiss()
        sheet.serviceModel.invoke(position)
    }
}
