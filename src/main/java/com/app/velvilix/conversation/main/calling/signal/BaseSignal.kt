package com.app.velvilix.conversation.main.calling.signal

import In.b_2

/**
 * Each field goes out under the key named in its annotation, so renaming a property leaves the
 * wire key unchanged.
 */
open class BaseSignal(
    @b_2("jid")
    val jid: String,
    @b_2("signalName")
    val signalName: String,
    @b_2("callType")
    val callType: String
)
