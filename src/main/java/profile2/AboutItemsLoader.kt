package profile2

import profile.settings.model.ProfileSettingResponse
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AboutItemsLoader(
    private val result: Ref.ObjectRef<ArrayList<ProfileSettingResponse>>,
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope): Unit {
        // Titles are resolved through the factory's context, so profileDataFactory must be set
        // first.
        val context = viewModel.profileDataFactory.context
        val termsTitle = context.getString(2132083863)
        val termsItem = ProfileSettingResponse("TERM_OF_USE", "ABOUT", title = termsTitle, image = 2131231716)
        val privacyTitle = context.getString(2132083723)
        // Terms of use always comes before the privacy policy.
        result.element = arrayListOf(
            termsItem,
            ProfileSettingResponse("PRIVACY_POLICY", "ABOUT", title = privacyTitle, image = 2131231705)
        )
    }
}
