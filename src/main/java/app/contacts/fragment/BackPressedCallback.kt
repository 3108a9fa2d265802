/*
 * Handles the system back action for the contacts fragment by always finishing the host activity;
 * if the arguments carry "finish" set to true, MainActivity is started first.
 */
package app.contacts.fragment

import androidx.activity.OnBackPressedCallback
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment
import com.app.velvilix.ui.main.activity.MainActivity

class BackPressedCallback(
    private val fragment: IndependentContactsFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.arguments?.let { bundle ->
            val shouldFinish = bundle.getBoolean("finish", false)
            // isAdded guards requireActivity, which throws when the fragment is detached.
            if (shouldFinish && fragment.isAdded) {
                fragment.startActivity(
                    MainActivity.IntentBuilder.buildIntent(
                        fragment.requireActivity(), false
                    )
                )
            }
        }
        fragment.activity?.finish()
    }
}
