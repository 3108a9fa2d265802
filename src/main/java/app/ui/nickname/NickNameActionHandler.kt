/*
 * One callable type serves two roles, chosen by the action code, and casts target and argument
 * differently for each role. For action 0 it hides the keyboard, then reads and trims the input.
 * It checks for an empty name, then connectivity, and only then starts a profile update or pops
 * back.
 */
package app.ui.nickname

import android.os.Bundle
import android.view.View
import app.call.bridge.FeatureFlags
import app.keyboard.hideKeyboard
import com.app.velvilix.databinding.FragmentLayoutStatusNicknameBinding
import app.util4.showView
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.profile.nickname.NickNameFragment
import kotlin.jvm.internal.Ref

// Action 0 saves the nickname typed in a NickNameFragment; any other action
// tells whether a key is missing from the Bundle held by an ObjectRef.
class NickNameActionHandler(private val target: Any?, private val action: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        when (action) {
            0 -> {
                // This cast only asserts that the argument is a View; any other value throws
                // ClassCastException.
                view as View
                val t = target as NickNameFragment
                t.hideKeyboard()
                val nickName = (t.viewDataBinding as FragmentLayoutStatusNicknameBinding).inputField.text.toString().trim()
                // The empty check comes before the connectivity check, so a blank name shows the
                // empty-field alert even when offline; the nick_name label fills the empty_field
                // format.
                if (nickName.isEmpty()) t.showAlertWithDefaults(
                    R.string.alert_oops,
                    message = String.format(
                        t.getString(R.string.empty_field),
                        t.getString(R.string.nick_name)
                    )
                )
                else if (!FeatureFlags.isConnected()) t.showAlertWithDefaults(
                    R.string.alert_oops,
                    message = t.getString(R.string.connectivity_error),
                )
                else {
                    val vm = t.viewModel
                    val oldName = vm.preferenceManager.getNickName()
                    // Comparing with the stored name skips the network call entirely when nothing
                    // changed.
                    if (nickName != oldName) {
                        with(t.viewDataBinding as FragmentLayoutStatusNicknameBinding) {
                            // A visible progress bar means an update is already running, so a
                            // repeated tap leaves the with block without sending a second request.
                            if (progressBar.visibility == View.VISIBLE) return@with
                            progressBar.showView()
                            // The progress bar is left visible; this handler never hides it, and
                            // the outcome arrives through the view model's callback.
                            vm.updateUserProfile(nickName, t.getString(R.string.update_nickname))
                        }
                    } else {
                        // No change, just navigate back
                        t.findNavController().popBackStack()
                    }
                }
                // Action 0 returns Unit on every path.
                return Unit
            }
            else -> {
                val key = view as String
                val bundle = (target as Ref.ObjectRef<*>).element
                // Returns true when the ref holds null or the Bundle lacks the key; an element
                // that is not a Bundle throws on the cast.
                return bundle == null || !(bundle as Bundle).containsKey(key)
            }
        }
    }
}
