// The coroutine base classes are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.chat.tasks

import Uw.T_2
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ChatStateContinuation(
    private val owner: ChatViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var pending: T_2? = null
    var result: Any? = null
    var stateFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit of stateFlags and leaves the other bits as they were. For example, 1
        // becomes 0x80000001.
        this.stateFlags = stateFlags or Int.MIN_VALUE
        // Calls loadChatState again with this same object, whose fields now carry the stored
        // result and flags.
        return owner.loadChatState(this)
    }
}
