/*
 * Callback for channel subscriber changes: one success method per kind of change, and one failure
 * method carrying a resource id.
 */
package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.xmpp.Jid

interface OnSubscriberStatusChanged {
    fun onRemoveFromChannelChangedSuccessful(jid: Jid?)
    fun onMakeAdminChangedSuccessful(jid: Jid?)
    fun onRemoveAdminChangedSuccessful(jid: Jid?)
    fun onAffiliationChangeFailed(jid: Jid?, resId: Int)
}
