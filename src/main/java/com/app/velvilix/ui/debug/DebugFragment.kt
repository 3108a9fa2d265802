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
        // Uses the activity's fragment manager, so the container id must exist in the activity's
        // view tree once this view is attached.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.preferencesFragmentContainer, DebugPreferencesFragment(), null)
        transaction.commit()
    }
}
