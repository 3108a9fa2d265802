package com.app.velvilix.ui.main.fragment.calllogs.logs.missed

import androidx.fragment.app.viewModels
import calllogs.logs.callbacks.CallLogState
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import dagger.hilt.android.AndroidEntryPoint
import app.calls.MissedCallMessageProvider

@AndroidEntryPoint
class MissedCallLogsFragment : CallLogsFragment() {

    /**
     * Scoped to this fragment, so each fragment instance gets its own provider that lives as long
     * as the fragment.
     */
    private val viewModel : MissedCallMessageProvider by viewModels()

    /**
     * Supplies the missed-call state to the shared call log screen.
     */
    override fun getViewModel(): CallLogState = viewModel
}
