/*
 * On each call, stores the given text under persona_genie_name through the fragment's viewModel.
 * It then sends action_persona_set with the text through ChatUtils and navigates to id 2131429481,
 * in that order. The text is not checked, so an empty string is stored as given. requireContext
 * throws if the fragment is detached.
 */
package app.ui.comeraai

import androidx.navigation.fragment.NavHostFragment
import app.call.bridge.ChatUtils2 as ChatUtils
import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment

class PersonaNameSaver(private val fragment: ExploreVelvilixAiFragment) : (String )-> Unit{
    override fun invoke(it: String) {
        fragment.viewModel.putEncryptedString(
            "persona_genie_name",
            it,
            true
        )
        ChatUtils.sendAiChatAction(
            fragment.requireContext(),
            "action_persona_set",
            "extra_persona_set",
            it
        )
        NavHostFragment.findNavController(fragment).navigate(
            2131429481,
            null,
            null,
            null
        )
    }
}
