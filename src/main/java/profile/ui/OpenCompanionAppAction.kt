package profile.ui

import app.ui3.openPlayStore
import com.galtero.sdk.ui.fragments.profile.ProfileFragment

/** Sends the user to the companion app's store page. */
class OpenCompanionAppAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        // This package must match the one ProfileActionHandler tries to launch directly.
        val appPackage = "com.comerafinance.android"
        openPlayStore(fragment.requireActivity(), appPackage)
    }
}
