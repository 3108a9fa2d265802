package app.transfer.ui

import androidx.navigation.NavHostController

/** The receiver step's contacts icon: opens the phone's contacts. */
class OpenContactsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(ContactsRoute)
    }
}
