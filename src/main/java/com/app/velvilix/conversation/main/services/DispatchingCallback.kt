/*
 * A one-argument callback that picks its action by selector: 0 passes the Boolean value and the
 * captured Ref.BooleanRef to NotificationService.updateFlag, and any other value clears the
 * captured fragment's search field and query.
 */
package com.app.velvilix.conversation.main.services

import android.view.View
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment
import com.app.velvilix.databinding.FragmentIndependentContactsBinding
import kotlin.jvm.internal.Ref

class DispatchingCallback(
    @JvmField val capture: Any,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (selector) {
            0 -> {
                // Each branch casts both value and capture, so a pairing that does not match
                // selector throws ClassCastException.
                val flag =
                    value as Boolean
                NotificationService.updateFlag(
                    capture as Ref.BooleanRef,
                    flag
                )
            }
            else -> {
                val view =
                    value as View
                val fragment =
                    capture as IndependentContactsFragment
                // If the binding is null, the field is left as it is, but the query is still
                // reset.
                val binding: FragmentIndependentContactsBinding? = fragment.viewDataBinding
                binding?.let { it.searchBar.searchField.text?.clear() }

                fragment.setSearchQuery("")
                Unit
            }
        }
    }
}
