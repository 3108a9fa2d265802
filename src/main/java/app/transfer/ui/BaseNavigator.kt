package app.transfer.ui

import androidx.navigation.NavController

/** The confirm screen's back: to the step before it, or out of the transfer when it is the first step. */
internal class BaseNavigator(private val navState: NavController, private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (!navState.popBackStack()) onBack()
    }
}
