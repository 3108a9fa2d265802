/*
 * Click handler for saving a broadcast name. It hides the keyboard, then checks two things in
 * order: that the name field is not blank, and that the session is online. The first check that
 * fails shows an error alert. When both pass, it hands the name back as a fragment result and pops
 * the back stack.
 */
package app.broadcast.name

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.call.bridge.FeatureFlags
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.broadcast.name.BroadcastNameFragment
import app.keyboard.hideKeyboard

class SaveBroadcastNameClickListener(
    private val fragment: BroadcastNameFragment
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        fragment.hideKeyboard()

        // Leading and trailing whitespace is trimmed only for this check, so a field holding just
        // spaces counts as empty.
        if (fragment.viewDataBinding
                .etBroadcastName.text.toString().trim().isBlank()
        ) {
            fragment
                .showAlertWithDefaults(
                    R.string.velvilix_error,
                    message = String.format(
                        fragment.getString(R.string.broadcast_designated_name),
                        fragment.getString(R.string.name)
                    )
                )
        } else if (!FeatureFlags.SessionHolder.isOnline()) {
            fragment
                .showAlertWithDefaults(R.string.velvilix_error, message = fragment.getString(R.string.no_internet))
        } else {
            val bundle: Bundle = Bundle().apply {
                putString("broad_cast_list_name", fragment.viewDataBinding.etBroadcastName.text.toString())
            }
            // The result goes to the parent fragment manager under the same key used inside the
            // bundle, carrying the field text as entered.
            fragment.getParentFragmentManager()
                .setFragmentResult(
                    "broad_cast_list_name",
                    bundle
                )
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
