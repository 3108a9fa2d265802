package com.app.velvilix

import com.app.velvilix.conversation.main.calling.CallService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Follows the hold state of the current call for the call screens' resume banner: [callState]
 * is true while the other side holds the call. The screens show the banner only when this side
 * put the call on hold and the other side did not, and cancel [job] when they pause.
 */
class CallResumeHandler @Inject constructor() {

    private val heldByPeer = MutableStateFlow(false)

    val callState: StateFlow<Boolean> = heldByPeer

    var job: Job? = null

    fun start(service: CallService, scope: CoroutineScope) {
        job?.cancel()
        job = scope.launch {
            while (isActive) {
                heldByPeer.value = service.currentCallSession?.isCallOnHold == true
                delay(500L)
            }
        }
    }
}
