/*
 * Function object that starts an intent from the fragment's activity. It does nothing when the
 * fragment has no activity.
 */
package app.ui.contactcard

import android.content.Intent
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment

class StartActivityAction(
    private val fragment: ViewContactCardFragment
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        fragment.activity?.startActivity(intent)
    }
}
