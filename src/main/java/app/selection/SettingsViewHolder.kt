/*
 * ViewHolder whose item view is the row binding's root; it also carries a preference manager.
 */
package app.selection

import androidx.recyclerview.widget.RecyclerView
import app.binding2.RowBinding
import com.core.util.SdkPreferenceManager

internal class SettingsViewHolder(
    val binding: RowBinding,
    val preferenceManager: SdkPreferenceManager
) : RecyclerView.ViewHolder(binding.rootView)
