/*
 * Holds two insertion-ordered ID sets and a sync flag, all created empty.
 */
package core.state

import sdk.internal.model.SyncFlag

class SdkState {
    val activeIds = LinkedHashSet<Any>()
    val pendingIds = LinkedHashSet<Any>()
    val store = SyncFlag()
}
