/*
 * On click, passes its settings item to the callback only if the item is expandable and
 * feature-flag enabled; otherwise nothing happens.
 */
package app.selection

import android.view.View
import profile.settings.model.ProfileSettingResponse

internal class ConditionalClickListener(
    val item: ProfileSettingResponse,
    val onClick: Function1<ProfileSettingResponse, Unit>
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (item.isOptionExpandable) {
            if (item.isFeatureFlagEnabled) {
                onClick.invoke(item)
            }
        }
    }
}
