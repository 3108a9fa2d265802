/*
 * Builds the Profile section rows from stored preferences and a feature flag, in a fixed order:
 * wallet, KYC update, bank accounts and cards, change number, security settings, logout. Rows are
 * appended to a fresh local list that is handed to the caller through the reference cell only at
 * the end, so the cell never holds a half-built list. The view model runs this on a background
 * dispatcher and reads the cell afterwards.
 */
package profile2

import profile.settings.model.ProfileSettingResponse
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.util4.empty
import com.app.velvilix.R

class ProfileItemsLoader(
    private val result: Ref.ObjectRef<ArrayList<ProfileSettingResponse>>,
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope): Unit {
        val factory = viewModel.profileDataFactory
        val list = ArrayList<ProfileSettingResponse>()
        val preferenceManager = factory.preferenceManager
        // Compared ignoring case, so a stored "normal" also counts; any other type, including
        // VVIP, gets no wallet row.
        val isNormalUser = preferenceManager.getSecureString("cp_user_type").equals("NORMAL", ignoreCase = true)
        val context = factory.context
        if (isNormalUser) {
            val title = context.getString(R.string.profile_wallet)
            list.add(ProfileSettingResponse("WALLET", "PROFILE", title = title, description = String.empty(), image = R.drawable.ic_profile_wallet))
        }
        // The user type is read again here; only VVIP skips the KYC row, and every other value,
        // even an empty one, gets it. Example: NORMAL gets wallet and KYC, VVIP gets neither.
        if (!preferenceManager.getSecureString("cp_user_type").equals("VVIP", ignoreCase = true)) {
            val title = context.getString(R.string.profile_update_kyc)
            list.add(ProfileSettingResponse("UPDATE_KYC", "PROFILE", title = title, description = String.empty(), image = R.drawable.ic_profile_update_kyc))
        }
        // Bank accounts and cards is added for every user, with no condition.
        val accountTitle = context.getString(R.string.profile_bank_accounts_and_cards)
        list.add(
            ProfileSettingResponse("BANK_ACCOUNT_AND_CARDS", "PROFILE", title = accountTitle, description = String.empty(), image = R.drawable.ic_profile_bank_accounts)
        )
        // Change number appears only when its feature flag (changeMobileNumber) is on.
        if (preferenceManager.features().changeMobileNumber.enabled) {
            val title = context.getString(R.string.profile_change_number)
            list.add(ProfileSettingResponse("CHANGE_NUMBER", "PROFILE", title = title, description = "", image = R.drawable.ic_profile_change_number))
        }
        val securityTitle = context.getString(R.string.profile_security_settings)
        list.add(ProfileSettingResponse("SECURITY_SETTINGS", "PROFILE", title = securityTitle, description = "", image = R.drawable.ic_security_settings))
        // Logout is listed only when the is_client_app preference is false.
        if (!preferenceManager.getBooleanPref("is_client_app")) {
            val title = context.getString(R.string.profile_logout)
            list.add(ProfileSettingResponse("LOGOUT", "PROFILE", title = title, description = "", image = R.drawable.ic_profile_logout))
        }
        // The cell is written only after every condition is checked, so readers see the complete
        // list.
        result.element = list
    }
}
