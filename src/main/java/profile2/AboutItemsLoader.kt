/*
 * Builds the fixed About section of the profile settings: two rows, terms of use then privacy
 * policy, each titled from a string resource of the view model's context and written into the
 * shared reference cell for the caller to read.
 */
package profile2

import com.app.velvilix.R
import profile.settings.model.ProfileSettingResponse
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AboutItemsLoader(
    private val result: Ref.ObjectRef<ArrayList<ProfileSettingResponse>>,
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope): Unit {
        val context = viewModel.profileDataFactory.context
        val termsTitle = context.getString(R.string.terms_of_use)
        val termsItem = ProfileSettingResponse("TERM_OF_USE", "ABOUT", title = termsTitle, image = R.drawable.ic_terms_of_use)
        val privacyTitle = context.getString(R.string.profile_privacy_policy)
        // Replaces whatever the cell held instead of appending, so a second run still leaves
        // exactly two rows.
        result.element = arrayListOf(
            termsItem,
            ProfileSettingResponse("PRIVACY_POLICY", "ABOUT", title = privacyTitle, image = R.drawable.ic_privacy_policy)
        )
    }
}
