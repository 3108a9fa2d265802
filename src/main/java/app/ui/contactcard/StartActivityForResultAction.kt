/*
 * Function object that starts an intent for a result with request code 274 from the fragment's
 * activity. It skips the launch when there is no activity.
 */
package app.ui.contactcard

import android.content.Intent
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment

class StartActivityForResultAction(
    private val fragment: ViewContactCardFragment
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        fragment.activity?.startActivityForResult(intent, 274)
    }
}
