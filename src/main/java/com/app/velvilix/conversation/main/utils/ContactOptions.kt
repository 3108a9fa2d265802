/*
 * Ten distinct Int codes, 0 through 9, one per name, so callers can store a contact option as a
 * plain number and compare it to these.
 */
package com.app.velvilix.conversation.main.utils

object ContactOptions {
    const val TO = 0x00000000
    const val FROM = 0x00000001
    const val ASKING = 0x00000002
    const val PREEMPTIVE_GRANT = 0x00000003
    const val IN_ROSTER = 0x00000004
    const val PENDING_SUBSCRIPTION_REQUEST = 0x00000005
    const val DIRTY_PUSH = 0x00000006
    const val DIRTY_DELETE = 0x00000007
    const val SYNCED_VIA_ADDRESSBOOK = 0x00000008
    const val SYNCED_VIA_OTHER = 0x00000009
}
