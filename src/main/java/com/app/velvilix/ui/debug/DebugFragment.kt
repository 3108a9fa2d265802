package com.app.velvilix.ui.debug

import android.view.View
import app.ui.binding.RootOnlyBinding
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment

/**
 * Hosts the debug preferences screen inside this fragment's layout container.
 */
class DebugFragment :
    BaseFragment<RootOnlyBinding>(
        {
            RootOnlyBinding.bind(it.inflate(R.layout.fragment_debug, null, false))
        },
    ) {
    override fun initUserInterface(view: View) {
        // Uses this fragment's child fragment manager, so the container id is resolved in this
        // fragment's own view tree.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.preferencesFragmentContainer, DebugPreferencesFragment(), null)
        transaction.commit()
    }
}
