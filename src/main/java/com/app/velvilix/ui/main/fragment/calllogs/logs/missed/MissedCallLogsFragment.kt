/*
 * Supplies a fragment-scoped MissedCallMessageProvider view model to the generated base class for
 * CallLogState, adding no behavior of its own.
 */
package com.app.velvilix.ui.main.fragment.calllogs.logs.missed

import androidx.fragment.app.viewModels
import calllogs.logs.callbacks.CallLogState
import dagger.hilt.android.AndroidEntryPoint
import app.calls.MissedCallMessageProvider

@AndroidEntryPoint
class MissedCallLogsFragment : Hilt_MissedCallLogsFragment<CallLogState>() {

    override val viewModel : MissedCallMessageProvider by viewModels()
}
