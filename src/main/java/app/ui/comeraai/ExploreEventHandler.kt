/*
 * Passes one value to one of two behaviours chosen by kind. With kind 0 the value is a
 * VelvilixAiEvent from the explore screen, and each event becomes a call to f on that fragment's
 * navigation controller; some events also pass a fresh object from y2.c_2.a() with one boolean
 * flag set. SelectEvent first reads a stored persona name. If the name is empty, it shows an input
 * dialog or a toast, depending on FeatureFlags. Any other kind hands the value to
 * StarredMessagesFragment.onStarredMessagesLoaded.
 */
package app.ui.comeraai

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.util4.showToast
import com.app.velvilix.conversation.main.ui.starredmessage.LiveDataSingleEventHolder
import com.app.velvilix.conversation.main.ui.starredmessage.StarredMessagesFragment
import com.app.velvilix.ui.settings.fragment.explore.comeraai.VelvilixAiEvent
import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment
import java.util.Locale

/**
 * fragment must be an ExploreVelvilixAiFragment when kind is 0 and a StarredMessagesFragment
 * otherwise; a mismatch makes the cast below throw.
 */
class ExploreEventHandler(
    private val fragment: Fragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Only 0 selects the explore branch; every other kind, negatives included, goes to the
        // starred-messages branch.
        return when (kind) {
            0 -> {
                // value must be a non-null VelvilixAiEvent; null or any other type fails this
                // cast.
                val event = value as VelvilixAiEvent
                val exploreFragment = fragment as ExploreVelvilixAiFragment
                when (event) {
                    VelvilixAiEvent.RetryEvent -> {
                        NavHostFragment.findNavController(exploreFragment)
                            .f(2131427567, y2.c_2.a().apply { putBoolean("action_transcribe_audio", true) }, null, null)
                    }

                    VelvilixAiEvent.BackEvent -> {
                        NavHostFragment.findNavController(exploreFragment).f(2131427563, null, null, null)
                    }

                    // ShareEvent and CloseEvent pass the same first argument and key to f and
                    // differ only in the flag, false here and true for CloseEvent.
                    VelvilixAiEvent.ShareEvent -> {
                        NavHostFragment.findNavController(exploreFragment)
                            .f(2131427565, y2.c_2.a().apply { putBoolean("action_paragraph_writer", false) }, null, null)
                    }

                    // RefreshEvent and OpenEvent likewise share the id and key and differ only in
                    // the flag, false here and true for OpenEvent.
                    VelvilixAiEvent.RefreshEvent -> {
                        NavHostFragment.findNavController(exploreFragment)
                            .f(2131427564, y2.c_2.a().apply { putBoolean("action_edit_image", false) }, null, null)
                    }

                    VelvilixAiEvent.OpenEvent -> {
                        NavHostFragment.findNavController(exploreFragment)
                            .f(2131427564, y2.c_2.a().apply { putBoolean("action_edit_image", true) }, null, null)
                    }

                    VelvilixAiEvent.CloseEvent -> {
                        NavHostFragment.findNavController(exploreFragment)
                            .f(2131427565, y2.c_2.a().apply { putBoolean("action_paragraph_writer", true) }, null, null)
                    }

                    VelvilixAiEvent.DismissEvent -> {
                        NavHostFragment.findNavController(exploreFragment).f(2131427566, null, null, null)
                    }

                    VelvilixAiEvent.SelectEvent -> {
                        // Reads the same key, with the same true flag, that PersonaNameSaver
                        // writes through putEncryptedString.
                        val name = exploreFragment.preferenceManager.readEncrypted(
                            "persona_genie_name",
                            true
                        )

                        // A non-empty name goes straight to id 2131429481, the same id
                        // PersonaNameSaver navigates to after saving a new name.
                        if (name.isEmpty()) {
                            // The dialog's positive button sends the typed text through
                            // PersonaNameDialogListener to PersonaNameSaver; the negative button
                            // and dismissing the dialog do nothing.
                            if (FeatureFlags.isFeatureEnabled()) {
                                DialogManager.showInputDialog(
                                    DialogManager(),
                                    exploreFragment.requireContext(),
                                    exploreFragment.getString(2132084126),
                                    exploreFragment.getString(2132085010),
                                    exploreFragment.getString(2132082977).uppercase(Locale.ROOT),
                                    PersonaNameDialogListener(PersonaNameSaver(exploreFragment)),
                                    true,
                                    exploreFragment.resources.getInteger(2131492966)
                                )
                            } else {
                                // A fragment with no activity skips the toast.
                                val activity = exploreFragment.activity
                                if (activity != null) {
                                    showToast(
                                        activity,
                                        exploreFragment.activity?.getString(2132084978)
                                    )
                                }
                            }
                        } else {
                            NavHostFragment.findNavController(exploreFragment)
                                .f(2131429481, null, null, null)
                        }
                    }
                }
                // The explore branch returns Unit for every event; the other branch returns
                // whatever onStarredMessagesLoaded returns.
                Unit
            }

            else -> {
                // value must be a LiveDataSingleEventHolder; its type argument is not checked.
                StarredMessagesFragment.onStarredMessagesLoaded(
                    fragment as StarredMessagesFragment,
                    value as LiveDataSingleEventHolder<*>
                )
            }
        }
    }
}
