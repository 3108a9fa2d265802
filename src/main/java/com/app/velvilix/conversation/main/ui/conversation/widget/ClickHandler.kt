package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.ui.groups.fragments.ManageGroupPermissionFragment

// Shared click callback; kind 0 handles an edit-message click, any other kind navigates back.
class ClickHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (target as EditMessageDelegateImpl).onViewClicked(p1 as View)
            else -> {
                (target as ManageGroupPermissionFragment).findNavController().popBackStack()
                Unit
            }
        }
    }
}
