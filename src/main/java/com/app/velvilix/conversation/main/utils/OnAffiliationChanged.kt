/*
 * Callback for the outcome of an affiliation change: success, or failure with a resource id.
 */
package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.xmpp.Jid

interface OnAffiliationChanged {
    fun onAffiliationChangedSuccessful(jid: Jid?)
    fun onAffiliationChangeFailed(jid: Jid?, resId: Int)
}
