package profile2

import profile.settings.model.ProfileSettingResponse
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.util4.empty

class ProfileItemsLoader(
    private val result: Ref.ObjectRef<ArrayList<ProfileSettingResponse>>,
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope): Unit {
        val factory = viewModel.profileDataFactory
        // Builds the profile menu in a fixed display order; each entry is gated by stored
        // settings.
        val list = ArrayList<ProfileSettingResponse>()
        val preferenceManager = factory.preferenceManager
        // Case-insensitive, so "normal" and "NORMAL" both show the wallet entry.
        val isNormalUser = preferenceManager.getSecureString("cp_user_type").equals("NORMAL", ignoreCase = true)
        val context = factory.context
        if (isNormalUser) {
            val title = context.getString(2132083916)
            list.add(ProfileSettingResponse("WALLET", "PROFILE", title = title, description = String.empty(), image = 2131233793))
        }
        // Every user type except VVIP gets the KYC entry, including a missing type.
        if (!preferenceManager.getSecureString("cp_user_type").equals("VVIP", ignoreCase = true)) {
            val title = context.getString(2132083555)
            list.add(ProfileSettingResponse("UPDATE_KYC", "PROFILE", title = title, description = String.empty(), image = 2131233772))
        }
        // Bank accounts and security settings are always listed.
        val accountTitle = context.getString(2132083602)
        list.add(
            ProfileSettingResponse("BANK_ACCOUNT_AND_CARDS", "PROFILE", title = accountTitle, description = String.empty(), image = 2131233749)
        )
        // Change number appears only when its feature flag (changeMobileNumber) is on.
        if (preferenceManager.features().changeMobileNumber.enabled) {
            val title = context.getString(2132083359)
            list.add(ProfileSettingResponse("CHANGE_NUMBER", "PROFILE", title = title, description = "", image = 2131233779))
        }
        val securityTitle = context.getString(2132083787)
        list.add(ProfileSettingResponse("SECURITY_SETTINGS", "PROFILE", title = securityTitle, description = "", image = 2131232985))
        // Client app builds hide logout.
        if (!preferenceManager.getBooleanPref("is_client_app")) {
            val title = context.getString(2132083593)
            list.add(ProfileSettingResponse("LOGOUT", "PROFILE", title = title, description = "", image = 2131233761))
        }
        // Replaces the result in one assignment, so readers never see a half-built list.
        result.element = list
    }
}
