/*
 * Returns a value on demand, chosen by kind. Kind 0 builds the group info adapter from the
 * fragment's view models and conversation. Kind 1 fires the security activity's launcher with a
 * settings intent chosen by API level. Any other kind opens IndependentActivity on the settings
 * nav host. Only kind 0 returns an object. Kind 1 yields Unit, or null when no launcher is set,
 * and the last branch yields Unit.
 */
package app.chat.admin

import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.groupinfo.adapter.GroupInfoAdapter
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import com.galtero.sdk.ui.settings.security.SecurityActivity

class DeferredActionFactory(
    private val target: Any,
    private val kind: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = target as GroupInfoFragment
            // The info's flags from the screen's models: admin, in the room, muted, the two chat flags, the
            // description, the second admin flag, the starred count.
            val info = fragment.groupRefViewModel
            GroupInfoAdapter(
                fragment.itemClickListener,
                fragment.adminStatusViewModel.adminLiveData,
                info.membersLiveData,
                info.mutedLiveData,
                info.initialState.value as MutableLiveData<Boolean>,
                info.initialState.value as MutableLiveData<Boolean>,
                info.descriptionLiveData.value,
                info.adminsLiveData,
                info.starredCount,
                fragment.conversation
            )
        }
        1 -> {
            val window = Build.VERSION.SDK_INT
            val fragment = target as SecurityActivity
            // Android 11 (R) and later get the biometric enrollment screen, and older versions
            // fall back to the general security settings screen.
            if (window >= Build.VERSION_CODES.R) {
                fragment.verifyLauncher?.launch(Intent("android.settings.BIOMETRIC_ENROLL"))
            } else {
                fragment.verifyLauncher?.launch(Intent("android.settings.SECURITY_SETTINGS"))
            }
        }
        else -> {
            val fragment = target as ExploreSettingsFragment
            // With no attached context, nothing is started.
            fragment.getContext()?.let {
                val intent = Intent(fragment.getContext(), IndependentActivity::class.java)
                // The settings nav host id is passed under default_nav_host_key.
                intent.putExtra("default_nav_host_key", R.id.main_settings_nav_host_fragment)
                it.startActivity(intent)
            }
            // Returning Unit explicitly keeps the branch's value the same whether or not a context
            // was present.
            Unit
        }
    }
}
