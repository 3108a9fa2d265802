/*
 * Receives query changes; clearQuery reports a fresh NoQuery through onQueryChanged.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

interface ComposeTextChangeListener {
    fun clearQuery() {
        onQueryChanged(ComposeQuery.NoQuery())
    }

    fun onQueryChanged(composeQuery: ComposeQuery)
}
