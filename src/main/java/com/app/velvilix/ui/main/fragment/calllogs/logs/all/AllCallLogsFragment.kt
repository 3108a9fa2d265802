/*
 * Supplies a fragment-scoped JitsiCallStateHandler view model to the generated base class for
 * CallLogState, and makes it activityViewModel's conferenceListener only while the view exists.
 */
package com.app.velvilix.ui.main.fragment.calllogs.logs.all

import app.calling.jitsi.JitsiCallStateHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import calllogs.logs.callbacks.CallLogState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllCallLogsFragment : Hilt_AllCallLogsFragment<CallLogState>() {

    override val viewModel : JitsiCallStateHandler by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.conferenceListener = viewModel
    }

    override fun onDestroyView() {
        // Cleared before super so that activityViewModel keeps no reference to this view model
        // once the view is gone.
        activityViewModel.conferenceListener = null
        super.onDestroyView()
    }
}
