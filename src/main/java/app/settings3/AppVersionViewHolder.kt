/*
 * Binds the version row of the settings list. A row titled with the app_version string is only
 * recolored green; any other row shows its title, with a flavour suffix added for non-production
 * flavours. binding must be assigned before bindItem runs.
 */
package app.settings3

import android.view.View
import app.call.GradleUtil
import app.config3.BuildFlavour
import app.settings.item.SettingsItem
import app.ui.binding.ConstraintTextLabelBinding
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder

class AppVersionViewHolder(itemView: View) : BindingViewHolder<SettingsItem>(itemView) {
    lateinit var binding: ConstraintTextLabelBinding

    override fun bindItem(item: SettingsItem) {
        val context = binding.root.context
        // This branch sets only the color, so the text shown is whatever the view already holds.
        if (context.getString(R.string.app_version) == item.title) {
            binding.textView.setTextColor(context.getColor(R.color.success_green))
        } else {
            binding.textView.text =
                if (GradleUtil.flavour.isNotEmpty() && !GradleUtil.flavour.equals(
                        BuildFlavour.VELVILIX_PROD.buildFlavour, true
                    )
                ) {
                    String.ignoreStringCompanion()
                    // Example: flavour "velvilixStaging" gives "Staging", so the title "Version"
                    // is shown as "Version-Staging"; "velvilix" is removed in any letter case.
                    val flavourName = GradleUtil.flavour.replace("velvilix", "", ignoreCase = true)
                    item.title + "-" + flavourName
                } else {
                    item.title
                }
        }
    }
}
